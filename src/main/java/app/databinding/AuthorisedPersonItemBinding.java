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

/**
 * Abstract binding for one authorised person row, with person, listener and position as bindable
 * values.
 */
public abstract class AuthorisedPersonItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final AppCompatImageView actionImage;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView detailText;

    @Bindable
    protected AuthorisedPerson mPerson;
    @Bindable
    protected Callback mListener;
    @Bindable
    protected Integer mPosition;

    /**
     * Arguments are positional. The first and third text views are accepted but not kept; the
     * second becomes nameText and the fourth detailText.
     */
    public AuthorisedPersonItemBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatImageView ivCancel, AppCompatImageView ivEdit,
            AppCompatTextView tvMobile, AppCompatTextView tvMobileValue,
            AppCompatTextView tvName, AppCompatTextView tvNameValue) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = ivCancel;
        this.actionImage = ivEdit;
        this.nameText = tvMobileValue;
        this.detailText = tvNameValue;
    }

    /**
     * Inflates R.layout.item_authorised_person. When attachToRoot is true the root is attached to
     * root. Otherwise root only supplies layout parameters.
     */
    @NonNull
    public static AuthorisedPersonItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return (AuthorisedPersonItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_authorised_person,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setListener(@Nullable Callback listener);

    public abstract void setAuthorisedPerson(@Nullable AuthorisedPerson authorisedPerson);

    public abstract void setPosition(@Nullable Integer position);
}
