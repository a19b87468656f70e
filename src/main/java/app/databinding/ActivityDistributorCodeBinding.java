/*
 * Binds the distributor code screen, which has no data variables. The constructor finds the root
 * layout, code field, next button and back button through mapBindings. After that, the only state
 * is a dirty bit: invalidateAll() raises it, and executeBindings() clears it without touching any
 * view.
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

public class ActivityDistributorCodeBinding extends DistributorCodeFormBinding {

    /**
     * Maps each layout id to its slot in the array from mapBindings: the code field goes to 1, the
     * next button to 2 and the back button to 3. Slot 0, the root, is not listed.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.et_distributor_code, 1);
        viewIds.put(R.id.btn_next, 2);
        viewIds.put(R.id.btn_back, 3);
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll() replaces it with 0x1.
     */
    public long dirtyFlags = -1;
    @NonNull
    public final LinearLayout rootLayout;

    public ActivityDistributorCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Four slots, indexes 0 to 3, hold the root plus the three ids in viewIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIds));
    }

    private ActivityDistributorCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        super(bindingComponent, view, 0, (AppCompatTextView) bindings[3], (AppCompatButton) bindings[2],
              (AppCompatEditText) bindings[1]);
        rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that let mapBindings place the root in slot 0.
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole pass. Afterwards hasPendingBindings() reports false until
        // invalidateAll() runs again.
        synchronized (this) {
            this.dirtyFlags = 0;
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is refused, since no variable is bound here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
