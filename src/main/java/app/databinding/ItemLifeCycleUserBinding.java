package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelrania.R;
import com.pelrania.model.UserRegistrationData;

import app.callbacks.Callback;

/**
 * Binds one user row from three variables: the callback, the status code and the user data, each
 * of which may be null.
 */
public abstract class ItemLifeCycleUserBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView avatarImage;
    @NonNull
    public final AppCompatImageView badgeImage;
    @NonNull
    public final AppCompatTextView detailView;
    @NonNull
    public final AppCompatButton firstButton;
    @NonNull
    public final Group group;
    @NonNull
    public final AppCompatButton secondButton;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final AppCompatImageView statusImage;
    @Bindable
    public Callback mRegistration;
    /**
     * A boxed Integer, so it may be null as well as any int value.
     */
    @Bindable
    public Integer mStatusCode;
    @Bindable
    public UserRegistrationData mUserData;
    @NonNull
    public final AppCompatButton thirdButton;
    @NonNull
    public final AppCompatTextView titleView;

    /**
     * The divider and label views are accepted only to fit the argument order. Just the buttons,
     * group, images and value text views are kept.
     */
    public ItemLifeCycleUserBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, AppCompatButton firstButton, AppCompatButton secondButton, AppCompatButton thirdButton, Group group, AppCompatImageView avatarImage, AppCompatImageView statusImage, AppCompatImageView badgeImage, AppCompatTextView titleLabel, AppCompatTextView subtitleLabel, AppCompatTextView detailLabel, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView statusLabel, AppCompatTextView badgeLabel, AppCompatTextView detailView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.group = group;
        this.avatarImage = avatarImage;
        this.statusImage = statusImage;
        this.badgeImage = badgeImage;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
    }

    public abstract void setStatusCode(@Nullable Integer item);

    public abstract void setUserData(@Nullable UserRegistrationData item);

    public abstract void setRegistration(@Nullable Callback item);

    /**
     * The result is cast to ItemLifeCycleUserBinding, so R.layout.item_life_cycle_user must map to
     * a subclass of it.
     */
    @NonNull
    public static ItemLifeCycleUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemLifeCycleUserBinding) ViewDataBinding.a(inflater, R.layout.item_life_cycle_user, root, attachToRoot, i.k.e.b);
    }
}
