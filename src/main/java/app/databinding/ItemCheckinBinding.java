/*
 * Fills one check-in list row from a registration record and forwards row clicks. The setters for
 * data, position and listener each store the value, set a dirty bit and request a rebind.
 * executeBindings then copies the record's picture, mobile, route type, route code, type, check-in
 * status and name into the row. Clicks on the inner layout reach _internalCallbackOnClick, which
 * passes the current record, position and clicked view to the listener. Of the three stored
 * values, only the record is drawn.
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
import app.core.listener.Callback;

/**
 * Binds one check-in row. Dirty bits: 0x1 data, 0x2 position, 0x4 listener, 0x8 full rebind
 * requested by invalidateAll().
 */
public class ItemCheckinBinding extends app.databinding.CheckInItemBinding  implements OnClickListener.Listener {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 9 to 14 are found by id, not by binding tag. They are passed to the parent class,
        // but their tags are not cleared below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_route_code, 9);
        sViewsWithIds.put(R.id.tv_route_type, 10);
        sViewsWithIds.put(R.id.tv_name, 11);
        sViewsWithIds.put(R.id.tv_mobile, 12);
        sViewsWithIds.put(R.id.tv_status, 13);
        sViewsWithIds.put(R.id.tv_psr_type, 14);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll() then replaces the value with 0x8.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.cardview.widget.CardView cardRoot;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvRouteCodeValue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvRouteTypeValue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvNameValue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMobileValue;
    @Nullable
    public final android.view.View.OnClickListener clickListener;

    public ItemCheckinBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots cover 0 to 14: the tagged views in 0 to 8 and the six views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private ItemCheckinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This argument order decides which slot fills which parent field. A slot cast to the
        // wrong view type fails at construction with a ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        this.ivIcon.setTag(null);
        this.tvSubtitle.setTag(null);
        this.cardRoot = (androidx.cardview.widget.CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.layoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.layoutRoot.setTag(null);
        this.tvMobileValue = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.tvMobileValue.setTag(null);
        this.tvNameValue = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.tvNameValue.setTag(null);
        this.tvRouteCodeValue = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.tvRouteCodeValue.setTag(null);
        this.tvRouteTypeValue = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.tvRouteTypeValue.setTag(null);
        this.tvCheckIn.setTag(null);
        setRootTag(root);
        // The listener and the view fields are assigned before invalidateAll(), so any bind it leads to finds
        // them non-null.
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();

    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Flags are taken and cleared in one locked step. A setter running on another thread
            // during this pass re-marks its bit, and a later pass draws its change.
            this.mDirtyFlags = 0;
        }
        java.lang.String dataPsrProfilePic = null;
        java.lang.String dataPsrMobile = null;
        java.lang.String dataRouteType = null;
        java.lang.String dataRouteCode = null;
        java.lang.String dataPsrType = null;
        com.pelrania.model.UserRegistrationData data = mData;
        java.lang.String dataCheckInStatus = null;
        java.lang.String dataPsrName = null;

        // 0x9 matches a new record (0x1) or a full rebind (0x8). Example: after setPosition alone
        // the flags are 0x2, and 0x2 & 0x9 is 0, so no view is touched. After setData the flags
        // are 0x1, so all seven values are rewritten. A null record leaves every value null.
        if ((dirtyFlags & 0x9L) != 0L) {
            if (data != null) {
                dataPsrProfilePic = data.getPsrProfilePic();
                dataPsrMobile = data.getPsrMobile();
                dataRouteType = data.getRouteType();
                dataRouteCode = data.getRouteCode();
                dataPsrType = data.getPsrType();
                dataCheckInStatus = data.getCheckInStatus();
                dataPsrName = data.getPsrName();
            }
        }
        if ((dirtyFlags & 0x9L) != 0L) {
            CoreUtils.loadMediaPreview(this.ivIcon, dataPsrProfilePic);
            TextViewBindingAdapter.setText(this.tvMobileValue, dataPsrMobile);
            TextViewBindingAdapter.setText(this.tvRouteTypeValue, dataRouteType);
            TextViewBindingAdapter.setText(this.tvRouteCodeValue, dataRouteCode);
            TextViewBindingAdapter.setText(this.tvSubtitle, dataPsrType);
            TextViewBindingAdapter.setText(this.tvCheckIn, dataCheckInStatus);
            TextViewBindingAdapter.setText(this.tvNameValue, dataPsrName);
        }
        // 0x8 is only set by invalidateAll(), so the click listener is attached on a full rebind
        if ((dirtyFlags & 0x8L) != 0) {
            // The click listener is set on a full rebind and not removed. Later record changes
            // only refresh the views, because the callback reads the fields when the click
            // happens.
            this.layoutRoot.setOnClickListener(clickListener);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Values come from the fields at click time, not from what was last drawn. A record or
        // position set after the last pass is still the one reported.
        com.pelrania.model.UserRegistrationData data = mData;
        java.lang.Integer position = mPosition;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        Callback listener = mListener;



        listenerJavaLangObjectNull = (listener) != (null);
        // With no listener, the click is dropped. The layout keeps its click listener, so the row
        // still reacts to taps.
        if (listenerJavaLangObjectNull) {


            listener.onItemClick(data, position, callbackArg_0);
        }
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
    public void setListener(@Nullable Callback listener) {
        this.mListener = listener;
        synchronized(this) {
            // No branch in executeBindings() tests 0x4. The bit only keeps hasPendingBindings() true until
            // the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable com.pelrania.model.UserRegistrationData data) {
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged reports the change to callbacks registered on this binding.
        // requestRebind schedules the pass, and several setter calls before that pass share it.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer position) {
        this.mPosition = position;
        synchronized(this) {
            // 0x2 is in neither mask of executeBindings. Position only affects what a click
            // reports.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids are matched against the three variables in turn. An unmatched id returns false and
        // changes nothing. For a matched id the value is cast, so a value of the wrong type throws
        // ClassCastException.
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((Callback) variable);
        }
        else if (BR.data == variableId) {
            setData((com.pelrania.model.UserRegistrationData) variable);
        }
        else if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was built with zero local fields, so no observable field is tracked and field
        // changes never cause a rebind.
        return false;
    }
}
