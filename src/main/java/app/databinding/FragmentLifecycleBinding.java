/*
 * Binds the lifecycle list screen: a swipe-refresh root that holds a container with a shimmer
 * RecyclerView, plus two variables, the list adapter and its layout manager. Each setter stores
 * its value, sets its own dirty bit, notifies observers and requests a rebind. executeBindings
 * later takes and clears the bits and pushes only the changed values onto the RecyclerView. Bit 1
 * stands for the adapter, bit 2 for the layout manager and bit 4 for a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.lifecycle.UserRegistrationAdapter;
import com.mikelau.views.shimmer.ShimmerRecyclerViewX;
import com.pelrania.BR;

public class FragmentLifecycleBinding extends LifecycleListBinding {

    /**
     * There is no id table, so all three slots are filled by the layout scan.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final RelativeLayout layoutContainer;
    // status bit flags
    public long mDirtyFlags = -1;

    public FragmentLifecycleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // Receives the views found once by the layout scan
    private FragmentLifecycleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is the SwipeRefreshLayout and slot 2 is the list. Slot 1, the
        // container, stays in this class.
        super(bindingComponent, root, 0
                , (ShimmerRecyclerViewX) bindings[2]
                , (SwipeRefreshLayout) bindings[0]
        );
        this.layoutContainer = (RelativeLayout) bindings[1];
        this.layoutContainer.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock and the binding runs outside it. A
            // setter that runs in the meantime therefore sets a fresh bit that the next pass picks
            // up, instead of the change being lost.
            dirtyFlags = this.mDirtyFlags;

            this.mDirtyFlags = 0;
        }

        // Field Objects
        UserRegistrationAdapter adapter = mAdapter;
        LinearLayoutManager layoutManager = mLayoutManager;

        // Example: after only setAdapter the flags are 1. Then 1 & 5 is 1, so the adapter is set,
        // while 1 & 6 is 0, so the layout manager is left alone. After invalidateAll the flags are
        // 4, and both masks match.
        long mDirtyFlagsPart1 = dirtyFlags & 6L;
        long mDirtyFlagsPart2 = dirtyFlags & 5L;
        // Binding for View
        if (mDirtyFlagsPart2 != 0) {
            // The stored adapter is passed to the list as is, even when it is null.
            this.recyclerView.setAdapter(adapter);
        }
        if (mDirtyFlagsPart1 != 0) {
            this.recyclerView.setLayoutManager(layoutManager);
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
            // 4 lies in both masks, so the next pass sets the adapter and the layout manager
            // together.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    // Setters
    @Override
    public void setLayoutManager(@Nullable final LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        // This alerts observers of the binding; the view itself changes only when the requested
        // rebind runs.
        notifyPropertyChanged(BR.layoutManager);
        super.requestRebind();
    }

    @Override
    public void setAdapter(@Nullable final UserRegistrationAdapter adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false. A value of the wrong type for a known id throws
        // ClassCastException at the cast.
        if (BR.layoutManager == variableId) {
            setLayoutManager((LinearLayoutManager) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((UserRegistrationAdapter) variable);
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
