package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelrania.R;

/**
 * Base binding for one registration list row. The row holds a UserRegistrationData, a Callback
 * listener and its position.
 */
public abstract class RegistrationListItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton approveButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton rejectButton;
    @NonNull
    public final androidx.constraintlayout.widget.Group actionGroup;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView avatarView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView statusIconView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView menuIconView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nameView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView uidView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView statusView;
    // variables
    @Bindable
    public com.pelrania.model.UserRegistrationData mUserRegistration;
    @Bindable
    public app.main.listener.Callback mListener;
    /**
     * Boxed so that the position can be null, matching the nullable setPosition.
     */
    @Bindable
    public java.lang.Integer mPosition;
    /**
     * The view arguments are positional and several share a type. A subclass call with two of them
     * swapped still compiles, but it stores the wrong view in the field.
     */
    public RegistrationListItemBinding(Object bindingComponent, View root, int localFieldCount
            , android.view.View dividerView
            , androidx.appcompat.widget.AppCompatButton approveButton
            , androidx.appcompat.widget.AppCompatButton rejectButton
            , androidx.constraintlayout.widget.Group actionGroup
            , androidx.appcompat.widget.AppCompatImageView avatarView
            , androidx.appcompat.widget.AppCompatImageView statusIconView
            , androidx.appcompat.widget.AppCompatImageView menuIconView
            , androidx.appcompat.widget.AppCompatTextView dbCodeView
            , androidx.appcompat.widget.AppCompatTextView dbLabelView
            , androidx.appcompat.widget.AppCompatTextView nameView
            , androidx.appcompat.widget.AppCompatTextView statusLabelView
            , androidx.appcompat.widget.AppCompatTextView statusView
            , androidx.appcompat.widget.AppCompatTextView ttyView
            , androidx.appcompat.widget.AppCompatTextView uidLabelView
            , androidx.appcompat.widget.AppCompatTextView uidView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.approveButton = approveButton;
        this.rejectButton = rejectButton;
        this.actionGroup = actionGroup;
        this.avatarView = avatarView;
        this.statusIconView = statusIconView;
        this.menuIconView = menuIconView;
        this.nameView = nameView;
        this.uidView = uidView;
        this.statusView = statusView;
    }

    public abstract void setUserRegistration(@Nullable com.pelrania.model.UserRegistrationData UserRegistration);

    public abstract void setListener(@Nullable app.main.listener.Callback Listener);

    public abstract void setPosition(@Nullable java.lang.Integer Position);

    @NonNull
    public static RegistrationListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates item_registration_list_user and casts the result. That layout must produce a
        // RegistrationListItemBinding, or the cast throws ClassCastException.
        return (RegistrationListItemBinding) ViewDataBinding.a(inflater, R.layout.item_registration_list_user, parent, attachToParent, i.k.e.b);
    }
}
