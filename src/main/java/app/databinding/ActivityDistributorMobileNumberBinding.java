/*
 * Connects the distributor mobile-number screen's layout to its views. The root LinearLayout is
 * kept here, and the back text view, OTP button and mobile edit text are handed to the parent.
 * Nothing is bound from data, so setVariable() rejects every id and a binding pass only clears the
 * dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrania.R;

public class ActivityDistributorMobileNumberBinding extends app.databinding.DistributorMobileFormBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id names the slot its view takes in the 4-slot array from mapBindings; slot 0 holds
        // the root LinearLayout.
        sViewsWithIds.put(R.id.et_mobile_number, 1);
        sViewsWithIds.put(R.id.btn_generate_otp, 2);
        sViewsWithIds.put(R.id.btn_back, 3);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityDistributorMobileNumberBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityDistributorMobileNumberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view at that slot, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatButton) bindings[2]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
                );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // The single flag is invalidate all. Setting it here makes hasPendingBindings() report
                // pending work until the first executeBindings().
                mDirtyFlags = 0x1L;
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
    /**
     * With no expressions to apply, a pass only zeroes mDirtyFlags, after which
     * hasPendingBindings() returns false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are stored, so every id, known or not, returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
