/*
 * Abstract data binding for a row bound to an AuthorisedPerson. It exposes the cancel and edit
 * icons and the mobile and name value views, and declares three bindable variables whose setters a
 * concrete subclass implements.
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
import com.pelrania.model.AuthorisedPerson;

import app.core.listener.Callback;

public abstract class AuthorisedPersonItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView ivCancel;

    @NonNull
    public final AppCompatImageView ivEdit;

    @NonNull
    public final AppCompatTextView tvMobileValue;

    @NonNull
    public final AppCompatTextView tvNameValue;

    /**
     * Set only by subclasses through the abstract setters, and no getters are declared for them
     * here. setAuthorisedPerson is the setter for mPerson despite the differing names.
     */
    @Bindable
    protected AuthorisedPerson mPerson;
    @Bindable
    protected Callback mListener;
    @Bindable
    protected Integer mPosition;

    /**
     * Arguments are positional. The first and third text views are accepted but not kept; the
     * second becomes tvMobileValue and the fourth tvNameValue.
     */
    public AuthorisedPersonItemBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatImageView ivCancel, AppCompatImageView ivEdit,
            AppCompatTextView tvMobile, AppCompatTextView tvMobileValue,
            AppCompatTextView tvName, AppCompatTextView tvNameValue) {
        super(bindingComponent, root, localFieldCount);
        this.ivCancel = ivCancel;
        this.ivEdit = ivEdit;
        this.tvMobileValue = tvMobileValue;
        this.tvNameValue = tvNameValue;
    }

    /**
     * Inflates R.layout.item_authorised_person. When attachToRoot is true the root is attached to
     * root. Otherwise root only supplies layout parameters.
     */
    @NonNull
    public static AuthorisedPersonItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so the object returned is the concrete binding the
        // data binding mapper creates for item_authorised_person; the annotation promises it is
        // not null.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_authorised_person,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setListener(@Nullable Callback listener);

    public abstract void setAuthorisedPerson(@Nullable AuthorisedPerson authorisedPerson);

    public abstract void setPosition(@Nullable Integer position);
}
