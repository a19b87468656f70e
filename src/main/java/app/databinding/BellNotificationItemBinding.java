/*
 * Declares the views and bound variables of one bell notification row: the row data, a click
 * Callback and the row position. Views arrive through the constructor and stay fixed. The three
 * variables change only through the abstract setters, which ItemBellNotificationBinding implements
 * by storing the value, marking it dirty and requesting a rebind. The getters return whatever the
 * last setter stored, or null before any call.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrania.R;
import com.pelrania.model.BellNotificationResponse;

import app.core.listener.Callback;

public abstract class BellNotificationItemBinding extends ViewDataBinding {
    /**
     * Source of the type, time and message texts. When it is null, the next binding pass writes
     * null strings to those texts.
     */
    @Bindable
    protected BellNotificationResponse.NotificationData mData;
    /**
     * The subclass reads this when a tap happens, so replacing it affects the next tap without
     * redrawing the row.
     */
    @Bindable
    protected Callback mListener;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView ivBell;
    @NonNull
    public final AppCompatTextView tvMessage;
    @NonNull
    public final AppCompatTextView tvFlagTime;
    @NonNull
    public final AppCompatTextView tvType;
    /**
     * Handed back to the listener with each tap so the caller can tell which row was touched. It
     * is boxed, so it is null until setPosition is called.
     */
    @Bindable
    protected Integer mPosition;

    public BellNotificationItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
            , AppCompatImageView ivBell
            , AppCompatTextView tvMessage
            , AppCompatTextView tvFlagTime
            , AppCompatTextView tvType
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.ivBell = ivBell;
        this.tvMessage = tvMessage;
        this.tvFlagTime = tvFlagTime;
        this.tvType = tvType;
    }

    @NonNull
    public static BellNotificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the caller is
        // responsible for adding the returned view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_bell_notification, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setListener(@Nullable Callback listener);

    public abstract void setData(@Nullable BellNotificationResponse.NotificationData data);

    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public Callback getListener() {
        return mListener;
    }

    @Nullable
    public BellNotificationResponse.NotificationData getData() {
        return mData;
    }

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

}
