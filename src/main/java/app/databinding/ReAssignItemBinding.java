/*
 * Base for one re-assign list row. It holds the row's icon and value label and three bindable
 * values that a subclass sets, plus a static inflate that builds the binding for item_re_assign.
 * Each getter returns the stored value, which is null until a subclass sets it.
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
import com.pelrania.model.ReAssignResponse;

import app.core.listener.Callback;

/**
 * Base for one re-assign list row. It has three bindable values but keeps only iconView and
 * tvTtyValue, and the other views passed in are dropped.
 */
public abstract class ReAssignItemBinding extends ViewDataBinding {

    // View Tree
    @NonNull public final AppCompatImageView iconView;
    @NonNull public final AppCompatTextView tvTtyValue;

    /**
     * Position, action handler and row data are all null until a subclass setter stores them.
     */
    @Bindable
    protected Integer mPosition;

    @Bindable
    protected Callback mActionHandler;

    @Bindable
    protected ReAssignResponse.ReAssignData mReAssignData;

    public ReAssignItemBinding(Object component, View view, int fieldCount, AppCompatImageView iconView, AppCompatTextView tvDbCode,
                               AppCompatTextView tvName, AppCompatTextView tvTty, AppCompatTextView tvTtyValue,
                               AppCompatTextView tvUid) {
        // fieldCount goes straight to ViewDataBinding; this class registers no fields itself.
        super(component, view, fieldCount);
        this.iconView = iconView;
        this.tvTtyValue = tvTtyValue;
    }

    @NonNull public static ReAssignItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates item_re_assign with the default binding component, and inflateInternal's
        // generic return type yields a ReAssignItemBinding without an explicit cast. With
        // attachToRoot false the row is not added to root, which still supplies the layout
        // parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_re_assign, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setActionHandler(@Nullable Callback actionHandler);

    public abstract void setReAssignData(@Nullable ReAssignResponse.ReAssignData reAssignData);

    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    @Nullable
    public Callback getActionHandler() {
        return mActionHandler;
    }

    @Nullable
    public ReAssignResponse.ReAssignData getReAssignData() {
        return mReAssignData;
    }
}
