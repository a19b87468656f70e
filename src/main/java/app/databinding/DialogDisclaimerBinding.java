/*
 * Binds the disclaimer dialog layout, which has no variables. It finds the header, description and
 * agree button once, hands them to DisclaimerDialogBinding and keeps the FrameLayout root itself.
 * The dirty-flag methods only track whether a first pass is still pending; executeBindings has
 * nothing to write and just clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrania.R;

public class DialogDisclaimerBinding extends DisclaimerDialogBinding {

    /**
     * Maps the three view ids to slots 1 to 3 of the scan result; slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_header, 1);
        sViewsWithIds.put(R.id.tv_description, 2);
        sViewsWithIds.put(R.id.btn_agree, 3);
    }

    // views
    @NonNull
    public final FrameLayout frameRoot;
    // status bit flags
    public long mDirtyFlags = -1;

    /**
     * Scans root once into a 4-slot array: slot 0 holds the root and slots 1 to 3 are filled from
     * the id table.
     */
    public DialogDisclaimerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // Receives the views found once by the layout scan
    private DialogDisclaimerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the super parameter order rather than slot order: slot 3 is the
        // button, 2 the description and 1 the header.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        this.frameRoot = (FrameLayout) bindings[0];
        // Clears the root's tag, then setRootTag ties the root view to this binding.
        this.frameRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
