/*
 * Concrete binding for a dialog layout. The constructor maps the view tree into a three-slot
 * array, passes the button in slot 2 and the text view in slot 1 to ReasonSubmitBinding, and keeps
 * the slot-0 LinearLayout as rootLayout. It binds no variables, so its dirty flag only moves
 * between the value set by invalidateAll() and zero.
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

public class DialogSubmitReasonsBinding extends ReasonSubmitBinding {

    /**
     * tv_reason and btn_reg_submit fill slots 1 and 2. Slot 0 is not listed, so mapBindings fills
     * it from a binding tag.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    /**
     * Held here because ReasonSubmitBinding's constructor takes no layout.
     */
    @NonNull
    public final LinearLayout rootLayout;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_reason, 1);
        viewIdMap.put(R.id.btn_reg_submit, 2);
    }

    public DialogSubmitReasonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    // Receives the views mapped once from the root.
    private DialogSubmitReasonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button and the text view are passed in the order of ReasonSubmitBinding's
        // parameters: the button first, then the text view.
        super(bindingComponent, root
                , 0, (AppCompatButton) bindings[2]
                , (AppCompatTextView) bindings[1]);
        // -1 marks every bit dirty; invalidateAll() below then overwrites it with 1.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Applies pending bindings.
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    // Reports whether bindings are pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    // Invalidates all bindings and requests a rebind.
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings() report pending until executeBindings() clears it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id, because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (field count 0), so no field change ever asks for a
        // rebind.
        return false;
    }
}
