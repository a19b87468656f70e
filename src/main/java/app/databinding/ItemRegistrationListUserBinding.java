/*
 * Binds one registration row. executeBindings() copies six fields of the UserRegistrationData into
 * five text views and the profile image, and attaches the two button listeners on a full pass.
 * Clicks reach _internalCallbackOnClick(), which reads the current row data, position and callback
 * at that moment and forwards them when a callback is set. Only the row data and invalidate all
 * cause view work; the listener and position setters just store values for later clicks.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelrania.BR;
import com.pelrania.R;
import com.pelrania.generated.callback.OnClickListener;

import app.common.util.CoreUtils;

/**
 * Binds one UserRegistrationData row with new-registration and re-assign buttons. Clicks go to the shared
 * Callback along with the current position.
 */
public class ItemRegistrationListUserBinding extends RegistrationListItemBinding implements OnClickListener.Listener {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These nine views are found by id and fill slots 9 to 17 of the 18-slot array; the
        // constructor reads slots 0 to 8 as well, starting with the CardView in slot 0.
        sViewsWithIds.put(R.id.tv_route_code, 9);
        sViewsWithIds.put(R.id.tv_route_type, 10);
        sViewsWithIds.put(R.id.tv_psr_type, 11);
        sViewsWithIds.put(R.id.tv_status, 12);
        sViewsWithIds.put(R.id.tv_name, 13);
        sViewsWithIds.put(R.id.iv_status, 14);
        sViewsWithIds.put(R.id.group, 15);
        sViewsWithIds.put(R.id.background, 16);
        sViewsWithIds.put(R.id.iv_close, 17);
    }
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    /**
     * Receives the route type in executeBindings(); the route code goes to tvRouteCodeValue.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView routeView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPsrType;
    // listeners
    @Nullable
    public final  android.view.View.OnClickListener secondClickListener;
    /**
     * Index 1 in onClick; attached to btnNewRegistration.
     */
    @Nullable
    public final  android.view.View.OnClickListener firstClickListener;


    public ItemRegistrationListUserBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private ItemRegistrationListUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent gets its views in its own parameter order; each slot index must match the
        // cast beside it, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[16]
                , (androidx.appcompat.widget.AppCompatButton) bindings[7]
                , (androidx.appcompat.widget.AppCompatButton) bindings[8]
                , (androidx.constraintlayout.widget.Group) bindings[15]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                );
        this.btnNewRegistration.setTag(null);
        this.btnReAssign.setTag(null);
        this.ivProfile.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.routeView = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.routeView.setTag(null);
        this.tvPsrType = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.tvPsrType.setTag(null);
        this.nameView.setTag(null);
        this.tvRouteCodeValue.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        // Listeners are created before invalidateAll(), so any executeBindings() pass that sees the
        // invalidate-all bit attaches non-null listeners.
        secondClickListener = new OnClickListener(this, 2);
        firstClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, so the first pass both loads the row, possibly from a null
                // record, and attaches the click listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together under the lock keeps a setter call made during
            // the pass for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String detailPsrProfilePic = null;
        // Reading mUserRegistration once means every view in this pass shows the same record.
        com.pelrania.model.UserRegistrationData detail = mUserRegistration;
        java.lang.String detailRouteType = null;
        java.lang.String detailPsrType = null;
        java.lang.String detailRouteCode = null;
        java.lang.String detailStatus = null;
        java.lang.String detailPsrName = null;

        // 0xc is userRegistration (0x4) or invalidate all (0x8). Example: after setPosition()
        // alone the flags are 0x1, and 0x1 & 0xc is 0, so nothing is read or written.
        if ((dirtyFlags & 0xcL) != 0) {

                // A null record leaves all six values null, and they are still written to the
                // views below.
                if (detail != null) {
                    // read detail.routeCode
                    detailRouteCode = detail.getRouteCode();
                    // read detail.psrName
                    detailPsrName = detail.getPsrName();
                    // read detail.psrProfilePic
                    detailPsrProfilePic = detail.getPsrProfilePic();
                    // read detail.routeType
                    detailRouteType = detail.getRouteType();
                    // read detail.psrType
                    detailPsrType = detail.getPsrType();
                    // read detail.status
                    detailStatus = detail.getStatus();
                }
        }
        // The listeners are final and read the callback at click time, so attaching them once on a
        // full pass is enough; a later setListener() needs no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnNewRegistration.setOnClickListener(firstClickListener);
            this.btnReAssign.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // TextViewBindingAdapter.setText skips views whose text is unchanged and leaves them
            // empty for null; the picture string goes to CoreUtils.loadMediaPreview as read.
            CoreUtils.loadMediaPreview(this.ivProfile, detailPsrProfilePic);
            TextViewBindingAdapter.setText(this.routeView, detailRouteType);
            TextViewBindingAdapter.setText(this.tvPsrType, detailPsrType);
            TextViewBindingAdapter.setText(this.nameView, detailPsrName);
            TextViewBindingAdapter.setText(this.tvRouteCodeValue, detailRouteCode);
            TextViewBindingAdapter.setText(this.statusView, detailStatus);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int index,android.view.View view) {
        // Cases 1 and 2 match the numbers the two listeners were built with; with no default
        // branch, any other index is ignored.
        switch(index) {
            // Values are read at click time, so the callback gets the row data and position most
            // recently set, even if no binding pass has run since.
            case 1: {
                // detail
                com.pelrania.model.UserRegistrationData detail = mUserRegistration;
                // position
                java.lang.Integer position = mPosition;
                // listener
                app.core.listener.Callback listener = mListener;

                boolean hasListener = false;

                // With no callback set the click is dropped, so no NullPointerException arises
                // before setListener() is called.
                hasListener = (listener) != (null);
                if (hasListener) {

                    listener.onItemClick(detail, position, view);
                }
                break;
            }
            case 2: {
                // detail
                com.pelrania.model.UserRegistrationData detail = mUserRegistration;
                // position
                java.lang.Integer position = mPosition;
                // listener
                app.core.listener.Callback listener = mListener;

                boolean hasListener = false;

                hasListener = (listener) != (null);
                if (hasListener) {

                    // Makes the same call as case 1, so the callback can tell the two buttons
                    // apart only by the view argument.
                    listener.onItemClick(detail, position, view);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): listener
        flag 2 (0x4L): userRegistration
        flag 3 (0x8L): invalidate all
    flag mapping end*/
    @Override
    public void setListener(@Nullable app.core.listener.Callback Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Changing the listener needs no view update; the flag is set, but executeBindings() never tests
            // 0x2.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setUserRegistration(@Nullable com.pelrania.model.UserRegistrationData UserRegistration) {
        this.mUserRegistration = UserRegistration;
        synchronized(this) {
            // This is the bit executeBindings() tests with 0xc, so setting the record is what
            // rewrites the row's text and image.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.userRegistration);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings(); the position is read only when a
            // button is clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts the listener, userRegistration and position ids; any other id returns false. A
        // value of the wrong type fails its cast with ClassCastException, for example a String
        // passed for position.
        if (BR.listener == variableId) {
            setListener((app.core.listener.Callback) variable);
        }
        else if (BR.userRegistration == variableId) {
            setUserRegistration((com.pelrania.model.UserRegistrationData) variable);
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
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }
}
