package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrania.R;

import app.core.listener.Callback;

/**
 * Base for one distributor row. Variables are data, listener and position, each changed only
 * through its abstract setter.
 */
public abstract class DbRegistrationItemBinding extends ViewDataBinding {


    /**
     * Both views are final and non-null, assigned once from the constructor arguments.
     */
    @NonNull
    public final AppCompatTextView tvDistributorCode;
    @NonNull
    public final AppCompatTextView tvDistributorName;
    /**
     * Unlike the other row bindings, the variables here are public fields without getters and are
     * read directly.
     */
    @Bindable
    public com.pelrania.model.DbRegistrationResponse.DbRegistrationData dbRegistration;
    @Bindable
    public Callback listener;
    /**
     * Boxed, so a missing position stays null instead of defaulting to 0.
     */
    @Bindable
    public java.lang.Integer position;

    /**
     * Positional. The two text views share a type, so swapping code and name compiles but shows
     * each in the other's place.
     */
    public DbRegistrationItemBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatTextView tvDistributorCode
            , AppCompatTextView tvDistributorName
            , View view
    ) {
        // The view argument is accepted but not kept in a field.
        super(bindingComponent, root, localFieldCount);
        // Only the two text views are kept. Both are final and set once here.
        this.tvDistributorCode = tvDistributorCode;
        this.tvDistributorName = tvDistributorName;

    }

    /**
     * Inflates the item layout, optionally attaching it to the given parent.
     *
     * @param inflater     The inflater for the layout
     * @param root         Parent View of the layout
     * @param attachToRoot whether the inflated layout is attached to the parent
     * @return The instance of the Layout Binding
     */
    @NonNull
    public static DbRegistrationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the view is also added to root. Pass false inside a
        // RecyclerView adapter, where the list attaches rows itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_db_registration, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Setter for variable "listener"
     *
     * @param listener the object value
     */
    public abstract void setListener(@Nullable Callback listener);

    /**
     * Setter for variable "dbRegistration"
     *
     * @param dbRegistration the object value
     */
    public abstract void setDbRegistration(@Nullable com.pelrania.model.DbRegistrationResponse.DbRegistrationData dbRegistration);

    /**
     * Setter for variable "position"
     *
     * @param position the object value
     */
    public abstract void setPosition(@Nullable java.lang.Integer position);
}
