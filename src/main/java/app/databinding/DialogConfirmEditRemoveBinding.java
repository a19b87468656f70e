/*
 * Concrete ConfirmDialogBinding with no bound variables. The constructor finds the four views in
 * one mapBindings pass and passes slots 3, 2 and 1 to the superclass as close button, confirm
 * button and message. It keeps slot 0 as the root layout. Binding passes only clear the dirty
 * flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrania.R;

public class DialogConfirmEditRemoveBinding extends ConfirmDialogBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here must match the casts in the private constructor; swapping btn_confirm
        // and btn_cancel would swap the two buttons' fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_description, 1);
        sViewsWithIds.put(R.id.btn_confirm, 2);
        sViewsWithIds.put(R.id.btn_cancel, 3);
    }

    /**
     * Begins as -1, so the binding counts as pending until the constructor's invalidateAll sets it
     * to 0x2; executeBindings then resets it to 0.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final LinearLayout rootLayout;

    public DialogConfirmEditRemoveBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // The view array is mapped once and shared with the super constructor
    private DialogConfirmEditRemoveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatButton) bindings[3], (AppCompatButton) bindings[2],
                (AppCompatTextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is refused, since this layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
