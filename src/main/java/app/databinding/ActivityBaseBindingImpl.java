/*
 * Concrete binding for the same layout. It maps the root's view tree once into a four-slot array,
 * passes the views to the abstract parent, and then tracks pending work in dirtyFlags. The layout
 * binds no variables, so invalidateAll() sets a flag, requestRebind() schedules a pass, and
 * executeBindings() only clears the flag. hasPendingBindings() reads that flag under the same
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.pelrania.R;

public class ActivityBaseBindingImpl extends ActivityBaseBinding {

    /**
     * Slots 0 and 1 are not listed here, so mapBindings fills them from the views' binding tags.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.header, 2);
        viewIdMap.put(R.id.layoutContainer, 3);
    }

    public ActivityBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and returns an array of length 4, indexed by
        // viewIdMap and by the binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    // Receives the views mapped once from the root.
    private ActivityBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (DrawerLayout) bindings[0]
                , (View) bindings[2]
                , (FrameLayout) bindings[3]);
        // -1 marks every bit dirty; invalidateAll() below then overwrites it with 1.
        this.dirtyFlags = -1L;
        // Clears the binding tags that mapBindings used to find these two views.
        this.contentLayout.setTag(null);
        this.drawerLayout.setTag(null);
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
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    // Invalidates all bindings and requests a rebind.
    public void invalidateAll() {
        synchronized (this) {
            // 1 is this class's only flag; any nonzero value makes hasPendingBindings() report pending.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Returns false for every id, because the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
