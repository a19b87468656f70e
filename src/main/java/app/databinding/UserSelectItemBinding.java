/*
 * Base for the profile selection row. It keeps one plain view plus the profile, callback and
 * position that a subclass's setters store and its click handling reads back. inflate() builds a
 * binding from the item_select_user layout with the default binding component.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrania.R;

public abstract class UserSelectItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.view.View view;
    @Bindable
    protected com.pelrania.model.UserTypeModel.ProfileList mProfile;
    @Bindable
    protected app.core.listener.Callback mListener;
    /**
     * Boxed, so it stays null until a position is set.
     */
    @Bindable
    protected java.lang.Integer mPosition;
    public UserSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View view
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.view = view;
    }
    public abstract void setProfile(@Nullable com.pelrania.model.UserTypeModel.ProfileList Profile);
    public abstract void setListener(@Nullable app.core.listener.Callback Listener);
    public abstract void setPosition(@Nullable java.lang.Integer Position);
    @Nullable
    public com.pelrania.model.UserTypeModel.ProfileList getProfile() {
        return mProfile;
    }
    @Nullable
    public app.core.listener.Callback getListener() {
        return mListener;
    }
    @Nullable
    public java.lang.Integer getPosition() {
        return mPosition;
    }
    @NonNull
    public static UserSelectItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // As with LayoutInflater, root only supplies layout parameters unless attachToRoot is
        // true, in which case the new view is added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_select_user, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
