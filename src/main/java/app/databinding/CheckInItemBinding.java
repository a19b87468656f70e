/*
 * Declares the views and bound variables of a check-in row: a UserRegistrationData record, a click
 * Callback and the row position. Views are fixed at construction. The variables change only
 * through the abstract setters, which a subclass must implement, and the getters return the last
 * stored value, or null before any set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrania.R;
import com.pelrania.model.UserRegistrationData;

import app.core.listener.Callback;

public abstract class CheckInItemBinding extends ViewDataBinding {
    /**
     * Record behind the row, or null until setData is called.
     */
    @Bindable
    protected UserRegistrationData mData;
    @Bindable
    protected Callback mListener;
    @NonNull
    public final AppCompatImageView ivIcon;
    @NonNull
    public final AppCompatTextView tvCheckIn;
    @NonNull
    public final AppCompatTextView tvSubtitle;
    @NonNull
    public final AppCompatTextView tvRouteCode;
    /**
     * Boxed so that it can be null before setPosition runs; code that unboxes it must check for
     * null first.
     */
    @Bindable
    protected Integer mPosition;

    /**
     * Views must arrive in the parameter order. Swapping two arguments of the same type still
     * compiles but puts the wrong view into a field.
     */
    public CheckInItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView ivIcon
            , AppCompatTextView tvCheckIn
            , AppCompatTextView tvMobile
            , AppCompatTextView tvName
            , AppCompatTextView tvPsrType
            , AppCompatTextView tvSubtitle
            , AppCompatTextView tvRouteCode
            , AppCompatTextView tvRouteType
            , AppCompatTextView tvStatus
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvCheckIn = tvCheckIn;
        this.tvSubtitle = tvSubtitle;
        this.tvRouteCode = tvRouteCode;
    }

    @NonNull
    public static CheckInItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same contract as the other item inflaters: the layout is inflated against root only when
        // attachToRoot is true, otherwise the caller adds the view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_checkin, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setListener(@Nullable Callback listener);

    public abstract void setData(@Nullable UserRegistrationData data);

    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public Callback getListener() {
        return mListener;
    }

    @Nullable
    public UserRegistrationData getData() {
        return mData;
    }

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

}
