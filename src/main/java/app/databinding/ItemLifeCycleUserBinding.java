/*
 * Abstract binding for a user list item. It exposes image views for the action, status and
 * profile, text views for status, route code and type, three action buttons and a constraint
 * Group. It holds three bindable values: a Callback click listener, the row position and a
 * UserRegistrationData item. Subclasses implement the setters; the getters return the stored
 * fields, and inflate() builds item_life_cycle_user.
 */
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrania.R;
import com.pelrania.model.UserRegistrationData;

import app.core.listener.Callback;

public abstract class ItemLifeCycleUserBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivAction;
    @NonNull
    public final AppCompatImageView ivStatus;
    @NonNull
    public final AppCompatTextView tvStatusValue;
    @NonNull
    public final AppCompatButton btnDeActivate;
    @NonNull
    public final Group group;
    @NonNull
    public final AppCompatButton btnResign;
    @NonNull
    public final AppCompatTextView tvRouteCode;
    @NonNull
    public final AppCompatImageView ivProfile;
    /**
     * May be null; callers of getClickListener() must handle a listener that was never set.
     */
    @Bindable
    protected Callback mClickListener;
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected UserRegistrationData userData;
    @NonNull
    public final AppCompatButton btnTerminate;
    @NonNull
    public final AppCompatTextView tvPsrTypeValue;

    /**
     * The parameter ivClose is stored as ivAction. Many parameters share a type, so a subclass
     * must pass the views in exactly this order or the fields will hold the wrong views.
     */
    public ItemLifeCycleUserBinding(Object _bindingComponent, View _root, int _localFieldCount, View background, AppCompatButton btnDeActivate, AppCompatButton btnResign, AppCompatButton btnTerminate, Group group, AppCompatImageView ivClose, AppCompatImageView ivProfile, AppCompatImageView ivStatus, AppCompatTextView tvMobile, AppCompatTextView tvName, AppCompatTextView tvPsrType, AppCompatTextView tvPsrTypeValue, AppCompatTextView tvRouteCode, AppCompatTextView tvRouteType, AppCompatTextView tvStatus, AppCompatTextView tvStatusValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDeActivate = btnDeActivate;
        this.btnResign = btnResign;
        this.btnTerminate = btnTerminate;
        this.group = group;
        this.ivAction = ivClose;
        this.ivProfile = ivProfile;
        this.ivStatus = ivStatus;
        this.tvPsrTypeValue = tvPsrTypeValue;
        this.tvRouteCode = tvRouteCode;
        this.tvStatusValue = tvStatusValue;
    }

    public abstract void setPosition(@Nullable Integer position);

    public abstract void setItem(@Nullable UserRegistrationData item);

    public abstract void setClickListener(@Nullable Callback clickListener);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    /**
     * Reads userData, the field behind the item property.
     */
    @Nullable
    public UserRegistrationData getItem() {
        return userData;
    }

    @Nullable
    public Callback getClickListener() {
        return mClickListener;
    }

    /**
     * When attachToRoot is true, the inflated view is added to root; otherwise root only supplies
     * layout parameters.
     */
    @NonNull
    public static ItemLifeCycleUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_life_cycle_user, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
