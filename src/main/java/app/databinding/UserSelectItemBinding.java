package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelrania.R;

import binding.support.BindingDefaults;

/**
 * Holds the profile, listener and position for one selectable user row. Subclasses read mListener
 * and mPosition when a click happens.
 */
public abstract class UserSelectItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.view.View rootView;
    @Bindable
    public com.pelrania.model.UserTypeModel.ProfileList mProfile;
    @Bindable
    public app.dashboard.registration.listeners.Callback mListener;
    @Bindable
    public java.lang.Integer mPosition;
    public UserSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View rootView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
    }
    public abstract void setProfile(@Nullable com.pelrania.model.UserTypeModel.ProfileList Profile);
    public abstract void setListener(@Nullable app.dashboard.registration.listeners.Callback Listener);
    public abstract void setPosition(@Nullable java.lang.Integer Position);
    /**
     * Inflates item_select_user with the default binding component. The cast throws
     * ClassCastException if the layout yields a binding of another type.
     */
    @NonNull
    public static UserSelectItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return (UserSelectItemBinding) ViewDataBinding.a(inflater, R.layout.item_select_user, root, attachToRoot, BindingDefaults.defaultComponent);
    }
}
