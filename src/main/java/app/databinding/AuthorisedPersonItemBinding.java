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
    public AuthorisedPersonItemBinding(Object obj, View view, int i,
            AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2,
            AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView3,
            AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5) {
        super(obj, view, i);
        this.avatarImage = appCompatImageView;
        this.actionImage = appCompatImageView2;
        this.nameText = appCompatTextView3;
        this.detailText = appCompatTextView5;
    }

    /**
     * Inflates R.layout.item_authorised_person. When z is true the root is attached to viewGroup.
     * Otherwise viewGroup only supplies layout parameters.
     */
    @NonNull
    public static AuthorisedPersonItemBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean z) {
        return (AuthorisedPersonItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_authorised_person,
                viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setListener(@Nullable Callback callback);

    public abstract void setAuthorisedPerson(@Nullable AuthorisedPerson authorisedPerson);

    public abstract void setPosition(@Nullable Integer num);
}
