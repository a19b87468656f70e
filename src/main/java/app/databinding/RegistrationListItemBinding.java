/*
 * Abstract base for a list-item binding with three bindable variables: a UserRegistrationData, a
 * Callback and an Integer position. Each has a getter here and an abstract setter for the
 * subclass. The constructor takes fifteen views and keeps nine as public fields. The static
 * inflate method creates the binding for R.layout.item_registration_list_user with the default
 * DataBindingComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrania.R;

public abstract class RegistrationListItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnNewRegistration;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnReAssign;
    @NonNull
    public final androidx.constraintlayout.widget.Group group;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClose;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivProfile;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivStatus;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nameView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvRouteCodeValue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView statusView;
    // variables
    @Bindable
    protected com.pelrania.model.UserRegistrationData mUserRegistration;
    /**
     * All three variable fields start null and are read by the getters below. Only subclass
     * setters write them.
     */
    @Bindable
    protected app.core.listener.Callback mListener;
    @Bindable
    protected java.lang.Integer mPosition;
    /**
     * The arguments are matched by position, and many share a type, so a subclass passing them out
     * of order compiles but stores the wrong views. Six of the fifteen are accepted without being
     * kept.
     */
    public RegistrationListItemBinding(Object bindingComponent, View root, int localFieldCount
            , android.view.View background
            , androidx.appcompat.widget.AppCompatButton btnNewRegistration
            , androidx.appcompat.widget.AppCompatButton btnReAssign
            , androidx.constraintlayout.widget.Group group
            , androidx.appcompat.widget.AppCompatImageView ivClose
            , androidx.appcompat.widget.AppCompatImageView ivProfile
            , androidx.appcompat.widget.AppCompatImageView ivStatus
            , androidx.appcompat.widget.AppCompatTextView tvName
            , androidx.appcompat.widget.AppCompatTextView tvPsrType
            , androidx.appcompat.widget.AppCompatTextView nameView
            , androidx.appcompat.widget.AppCompatTextView tvRouteCode
            , androidx.appcompat.widget.AppCompatTextView statusView
            , androidx.appcompat.widget.AppCompatTextView tvRouteType
            , androidx.appcompat.widget.AppCompatTextView tvStatus
            , androidx.appcompat.widget.AppCompatTextView tvRouteCodeValue
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnNewRegistration = btnNewRegistration;
        this.btnReAssign = btnReAssign;
        this.group = group;
        this.ivClose = ivClose;
        this.ivProfile = ivProfile;
        this.ivStatus = ivStatus;
        this.nameView = nameView;
        this.tvRouteCodeValue = tvRouteCodeValue;
        this.statusView = statusView;
    }

    /**
     * The three setters are abstract. A subclass must store into the matching field for the getter
     * to see the value.
     */
    public abstract void setUserRegistration(@Nullable com.pelrania.model.UserRegistrationData UserRegistration);

    public abstract void setListener(@Nullable app.core.listener.Callback Listener);

    public abstract void setPosition(@Nullable java.lang.Integer Position);

    @Nullable
    public com.pelrania.model.UserRegistrationData getUserRegistration() {
        return mUserRegistration;
    }

    @Nullable
    public app.core.listener.Callback getListener() {
        return mListener;
    }

    @Nullable
    public java.lang.Integer getPosition() {
        return mPosition;
    }

    /**
     * inflateInternal inflates the layout and returns the binding that data binding generated for
     * it, typed as this base. With attachToParent true, the new root is added to parent. With a
     * null parent, the root gets no layout params from a parent.
     */
    @NonNull
    public static RegistrationListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_registration_list_user, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
