/*
 * Binds one lifecycle user card from a UserRegistrationData and routes its deactivate, resign and
 * terminate buttons to a shared Callback. setItem raises bit 0x4, which makes executeBindings()
 * rewrite the name, mobile, route, type and status texts, the profile photo and two background
 * colours. The click listener and position are stored through their own setters but are read only
 * when a button fires. At that point _internalCallbackOnClick passes the item, position and view
 * to the Callback. Listeners are attached only in a pass that follows invalidateAll().
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelrania.BR;
import com.pelrania.R;
import com.pelrania.generated.callback.OnClickListener;
import com.pelrania.model.UserRegistrationData;

import app.common.util.CoreUtils;
import app.core.listener.Callback;

/**
 * Binding for one lifecycle user card. It also handles clicks for its three buttons, each wrapped
 * in an OnClickListener carrying a numeric id.
 */
public class ItemLifeCycleUserBindingImpl extends ItemLifeCycleUserBinding implements OnClickListener.Listener {

    /**
     * Slots 12 to 20 hold the views found by id. Slots 0 to 11 hold the card, the views the pass
     * writes and the three buttons.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.tv_name, 12);
        viewIds.put(R.id.tv_mobile, 13);
        viewIds.put(R.id.tv_route_type, 14);
        viewIds.put(R.id.tv_psr_type, 15);
        viewIds.put(R.id.tv_status, 16);
        viewIds.put(R.id.iv_status, 17);
        viewIds.put(R.id.group, 18);
        viewIds.put(R.id.background, 19);
        viewIds.put(R.id.iv_close, 20);
    }

    /**
     * Bits: 0x1 is position, 0x2 click listener, 0x4 item and 0x8 full refresh. Bits 0x10 to 0x80
     * appear only in the pass's local copy.
     */
    public long dirtyFlags = -1;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final AppCompatTextView psrNameView;
    @NonNull
    public final AppCompatTextView psrMobileView;
    @NonNull
    public final AppCompatTextView routeCodeView;
    @NonNull
    public final AppCompatTextView routeTypeView;
    /**
     * Each listener carries the id that _internalCallbackOnClick switches on: 3 is deactivate, 1
     * is resign and 2 is terminate.
     */
    @Nullable
    public final View.OnClickListener callback3;
    @Nullable
    public final View.OnClickListener callback1;
    @Nullable
    public final View.OnClickListener callback2;

    public ItemLifeCycleUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 21 slots, indexes 0 to 20.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 21, null, viewIds));
    }

    private ItemLifeCycleUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        super(bindingComponent, view, 0, (View) bindings[19], (AppCompatButton) bindings[11],
              (AppCompatButton) bindings[9], (AppCompatButton) bindings[10],
              (Group) bindings[18], (AppCompatImageView) bindings[20],
              (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[17],
              (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[12],
              (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[7],
              (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[14],
              (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[8]);
        btnDeActivate.setTag(null);
        btnResign.setTag(null);
        btnTerminate.setTag(null);
        ivProfile.setTag(null);
        // Slots 0, 2, 3, 5 and 6 are stored in this class rather than passed to the base
        // constructor.
        cardView = (CardView) bindings[0];
        cardView.setTag(null);
        psrNameView = (AppCompatTextView) bindings[2];
        psrNameView.setTag(null);
        psrMobileView = (AppCompatTextView) bindings[3];
        psrMobileView.setTag(null);
        routeCodeView = (AppCompatTextView) bindings[5];
        routeCodeView.setTag(null);
        routeTypeView = (AppCompatTextView) bindings[6];
        routeTypeView.setTag(null);
        tvPsrTypeValue.setTag(null);
        tvRouteCode.setTag(null);
        tvStatusValue.setTag(null);
        setRootTag(view);
        // Created before invalidateAll(), so the first pass attaches real listeners rather than
        // null.
        callback3 = new OnClickListener(this, 3);
        callback1 = new OnClickListener(this, 1);
        callback2 = new OnClickListener(this, 2);
        // Construction ends with only 0x8 set. The first pass therefore attaches the listeners
        // and, through mask 12, draws the card from a still-null item: null texts and disabled
        // colours.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so the whole card is drawn from a single item.
        UserRegistrationData userData = this.userData;
        String psrName;
        String psrProfilePic;
        String routeCode;
        String psrType;
        String routeType;
        String psrMobile;
        // Unlike the other strings, status starts as null, so it stays null when the item is null.
        String status = null;
        boolean userDataNotNull = false;
        int tvRouteCodeColor;
        int ivProfileColor;
        // Mask 12 is 0x8 or 0x4. For example, setItem alone gives 4 & 12 = 4, so texts and colours
        // are rebuilt, while 4 & 8 = 0 skips reattaching the listeners.
        if ((dirtyFlags & 12) != 0) {
            if (userData != null) {
                psrName = userData.getPsrName();
                psrProfilePic = userData.getPsrProfilePic();
                routeCode = userData.getRouteCode();
                psrType = userData.getPsrType();
                routeType = userData.getRouteType();
                psrMobile = userData.getPsrMobile();
                status = userData.getStatus();
            } else {
                psrName = null;
                psrProfilePic = null;
                routeCode = null;
                psrType = null;
                routeType = null;
                psrMobile = null;
            }
            // This one flag drives both colour choices below.
            userDataNotNull = userData != null;
            // These bits go into the local copy, not the field, so they leave no pending rebind.
            if ((dirtyFlags & 12) != 0) {
                if (userDataNotNull) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }
            // A present item gives a transparent background and a null item gives
            // colorDisabledText, for both the photo and the route code label.
            ivProfileColor = userDataNotNull ? getColorFromResource(this.ivProfile, android.R.color.transparent) : getColorFromResource(
                    this.ivProfile, R.color.colorDisabledText);
            tvRouteCodeColor = userDataNotNull ? getColorFromResource(this.tvRouteCode, android.R.color.transparent) : getColorFromResource(
                    this.tvRouteCode, R.color.colorDisabledText);
        } else {
            ivProfileColor = 0;
            psrName = null;
            psrProfilePic = null;
            routeCode = null;
            psrType = null;
            routeType = null;
            tvRouteCodeColor = 0;
            psrMobile = null;
        }
        // Only the full-refresh bit attaches listeners; their targets never change, so later item
        // updates skip this step.
        if ((dirtyFlags & 8) != 0) {
            btnDeActivate.setOnClickListener(this.callback3);
            btnResign.setOnClickListener(this.callback1);
            btnTerminate.setOnClickListener(this.callback2);
        }
        if ((dirtyFlags & 12) != 0) {
            // A fresh ColorDrawable is built on every pass that reaches this block.
            ivProfile.setBackground(new ColorDrawable(ivProfileColor));
            CoreUtils.loadMediaPreview(ivProfile, psrProfilePic);
            TextViewBindingAdapter.setText(this.psrNameView, psrName);
            TextViewBindingAdapter.setText(this.psrMobileView, psrMobile);
            TextViewBindingAdapter.setText(this.routeCodeView, routeCode);
            TextViewBindingAdapter.setText(this.routeTypeView, routeType);
            TextViewBindingAdapter.setText(this.tvPsrTypeValue, psrType);
            tvRouteCode.setBackground(new ColorDrawable(tvRouteCodeColor));
            TextViewBindingAdapter.setText(this.tvStatusValue, status);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x8 drops pending bits, but 0x8 also passes mask 12, so texts, colours and
            // listeners are all set from the current fields.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setClickListener(@Nullable Callback clickListener) {
        // Because the field is read on each press, a replaced listener takes effect on the next
        // click without waiting for a pass.
        this.mClickListener = clickListener;
        synchronized (this) {
            // Neither 0x2 nor 0x1 is in any mask used by executeBindings(), so this changes no view. The value
            // is read only when a button is clicked.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable UserRegistrationData userData) {
        // Stored before the bit is raised, so the scheduled pass reads this item or a newer one.
        this.userData = userData;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer position) {
        this.mPosition = position;
        synchronized (this) {
            // Like clickListener, position is consumed only in onClick, so this bit triggers no
            // view update.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    /**
     * All three ids behave the same way. They forward the current userData, position and clicked
     * view, either of the first two may be null, and nothing happens while clickListener is null.
     */
    @Override
    public final void _internalCallbackOnClick(int callbackId, View view) {
        Integer position;
        UserRegistrationData userData;
        Callback clickListener;
        // The three cases differ only in id; the view argument tells the Callback which button was
        // pressed.
        switch (callbackId) {
            case 3:
                userData = this.userData;
                position = this.mPosition;
                clickListener = this.mClickListener;
                if (clickListener != null) {
                    clickListener.onItemClick(userData, position, view);
                }
                break;
            case 1:
                userData = this.userData;
                position = this.mPosition;
                clickListener = this.mClickListener;
                if (clickListener != null) {
                    clickListener.onItemClick(userData, position, view);
                }
                break;
            case 2:
                userData = this.userData;
                position = this.mPosition;
                clickListener = this.mClickListener;
                if (clickListener != null) {
                    clickListener.onItemClick(userData, position, view);
                }
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids are refused, and a value of the wrong class for a known id fails the cast.
        if (BR.clickListener == variableId) {
            setClickListener((Callback) variable);
        }
        else if (BR.item == variableId) {
            setItem((UserRegistrationData) variable);
        }
        else if (BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
