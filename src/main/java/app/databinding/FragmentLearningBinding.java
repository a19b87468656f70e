/*
 * Binds the learning screen layout, which has one button and no variables. The scan fills a 2-slot
 * array, with the LinearLayout root at slot 0 and btn_learn at slot 1. The button is handed to
 * LearnLayoutBaseBinding and the root is kept here. The remaining methods only keep a
 * pending-binding flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrania.R;

public class FragmentLearningBinding extends LearnLayoutBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is btn_learn; slot 0 is always the root.
        sViewsWithIds.put(R.id.btn_learn, 1);
    }

    // views
    @NonNull
    public final LinearLayout rootLayout;

    // status bit flags
    public long mDirtyFlags = -1;

    public FragmentLearningBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    // Receives the views found once by the layout scan
    private FragmentLearningBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button is passed up to LearnLayoutBaseBinding; this class keeps no field of its own
        // for it.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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

    /**
     * After construction the flag is only ever 1 or 0, so hasPendingBindings tells whether
     * executeBindings has run since the last invalidation.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
