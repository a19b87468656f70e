/*
 * Drives the registration list screen: slot 0 holds the SwipeRefreshLayout, while the field
 * rootLayout holds the ConstraintLayout from slot 1. setAdapter() and setLayoutManager() each
 * store a value, set a dirty bit and request a rebind, and executeBindings() pushes each dirty
 * value into rvList. Bit 0x1 has no meaning here; adapter is 0x2, layoutManager 0x4 and invalidate
 * all 0x8.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrania.BR;
import com.pelrania.R;

/**
 * Binds the registration list adapter and layout manager to rvList. The status text views
 * receive no values from this binding.
 */
public class FragmentRegistrationListBinding extends app.databinding.RouteStatusBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These seven views are found by id and fill slots 3 to 9 of the 10-slot array; slots 0 to
        // 2 hold the three views whose tags the constructor clears.
        sViewsWithIds.put(R.id.tv_db_route_count, 3);
        sViewsWithIds.put(R.id.ll_status, 4);
        sViewsWithIds.put(R.id.tv_vacant, 5);
        sViewsWithIds.put(R.id.tv_status_value, 6);
        sViewsWithIds.put(R.id.tv_approval_pending, 7);
        sViewsWithIds.put(R.id.tv_rejected, 8);
        sViewsWithIds.put(R.id.tv_register, 9);
    }

    public FragmentRegistrationListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FragmentRegistrationListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The list at slot 2 is passed as the parent's shimmerList argument and becomes rvList;
        // each index must match its cast, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[4]
                , (com.mikelau.views.shimmer.ShimmerRecyclerViewX) bindings[2]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                );
        this.rootLayout.setTag(null);
        this.rvList.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x8 replaces the all-ones start value, so the first pass applies
                // both the adapter and the layout manager, null if not yet set.
                mDirtyFlags = 0x8L;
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
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so a setter called during this pass is
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.dashboard.registration.listeners.RegistrationListAdapter adapter = mAdapter;
        androidx.recyclerview.widget.LinearLayoutManager layoutManager = mLayoutManager;
        // 0xa is adapter (0x2) or invalidate all (0x8). Example: after only setLayoutManager() the
        // flags are 0x4. Since 0x4 & 0xa is 0, the adapter is left alone, while 0x4 & 0xc is 0x4,
        // so the layout manager is applied.
        if ((dirtyFlags & 0xaL) != 0) {

            this.rvList.setAdapter(adapter);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.rvList.setLayoutManager(layoutManager);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): adapter
        flag 2 (0x4L): layoutManager
        flag 3 (0x8L): invalidate all
    flag mapping end*/
    @Override
    public void setLayoutManager(@Nullable androidx.recyclerview.widget.LinearLayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.layoutManager);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable app.dashboard.registration.listeners.RegistrationListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // The adapter bit here is 0x2, unlike 0x1 in the bell notification binding, and the
            // masks in executeBindings() depend on it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the layoutManager and adapter ids return true; a value of another type fails the
        // cast with ClassCastException.
        if (BR.layoutManager == variableId) {
            setLayoutManager((androidx.recyclerview.widget.LinearLayoutManager) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((app.dashboard.registration.listeners.RegistrationListAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never dirty this binding.
        return false;
    }
}
