/*
 * Concrete FaqListBinding that applies the adapter and grid layout manager to its
 * ShimmerRecyclerViewX. Setters set bit 0x1 for the adapter or 0x2 for the layout manager, notify
 * observers and request a rebind. executeBindings copies and clears the flags before applying only
 * what changed. invalidateAll sets 0x4, which both masks contain.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;

import app.faq.FaqAdapter;
import com.mikelau.views.shimmer.ShimmerRecyclerViewX;
import com.pelrania.BR;

public class FragmentFaqBinding extends FaqListBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // No views need ids: mapBindings fills its two slots, the root LinearLayout in slot 0 and
        // the recycler in slot 1, without a lookup table.
        sViewsWithIds = null;
    }

    /**
     * Starts at -1, so hasPendingBindings is true until the first pass clears it.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final LinearLayout rootLayout;

    public FragmentFaqBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    // The view array is mapped once and shared with the super constructor
    private FragmentFaqBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ShimmerRecyclerViewX) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shimmerRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FaqAdapter adapter = this.adapter;
        GridLayoutManager layoutManager = this.layoutManager;
        // 0x5 means adapter or full invalidate, and 0x6 means layout manager or full invalidate.
        // Example: setLayoutManager gives 0x2, so 0x2 & 0x5 is 0 and only setLayoutManager is
        // called on the recycler.
        if ((dirtyFlags & 0x5L) != 0) {
            this.shimmerRecyclerView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.shimmerRecyclerView.setLayoutManager(layoutManager);
        }
    }

    @Override
    public void setLayoutManager(@Nullable GridLayoutManager LayoutManager) {
        this.layoutManager = LayoutManager;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.layoutManager);
        super.requestRebind();
    }

    @Override
    public void setAdapter(@Nullable FaqAdapter Adapter) {
        this.adapter = Adapter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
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
            // Replaces rather than ORs the flags, since 0x4 already selects every update in
            // executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id returns false; a value of the wrong type for a matched id throws
        // ClassCastException at the cast.
        if (BR.adapter == variableId) {
            setAdapter((FaqAdapter) variable);
        }
        else if (BR.layoutManager == variableId) {
            setLayoutManager((GridLayoutManager) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
