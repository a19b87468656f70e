/*
 * Ties the OTP entry layout to this binding. The public constructor collects six slots through
 * mapBindings, with slot 0 for the root and slots 1 to 5 found by view id. The private one hands
 * the five id-mapped views to OtpEntryBindingBase, keeps the root LinearLayout, records this
 * binding on the root and marks everything dirty, so one pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrania.R;

/**
 * Binds the OTP entry layout. This class declares no bound variables, so executeBindings() only clears the
 * flags.
 */
public class ActivityEnterOtpBinding extends OtpEntryBindingBase {

    /**
     * Slot numbers here decide the order of the casts below: slot 5 (btn_back) goes to btnBack, 3
     * to btnOtp, 2 to etOtp, 1 to tvMessage and 4 to tvResend.
     */
    @Nullable
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.tv_message, 1);
        sViewIds.put(R.id.et_otp, 2);
        sViewIds.put(R.id.btn_otp, 3);
        sViewIds.put(R.id.tv_resend, 4);
        sViewIds.put(R.id.btn_back, 5);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    // variables
    public long mDirtyFlags = -1L;

    public ActivityEnterOtpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewIds));
    }
    private ActivityEnterOtpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[5]
            , (AppCompatButton) bindings[3]
            , (AppCompatEditText) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    public void invalidateAll() {
        synchronized (this) {
            // Sets rather than ORs, because a single bit is the only dirty state this binding
            // tracks.
            this.mDirtyFlags = 1L;
        }
        // schedule a rebind
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so a caller passing a variable learns it was not applied.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
