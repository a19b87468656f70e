/*
 * Binds a CheckInListAdapter and a LinearLayoutManager to the shimmer recycler list inside a
 * RelativeLayout root. setAdapter, setLayoutManager or setVariable store a value, raise its dirty
 * bit (1 for the adapter, 2 for the layout manager), notify observers and request a rebind.
 * executeBindings then takes and clears the flags under the lock and pushes only the changed
 * values into rvList, while invalidateAll forces both through with bit 4.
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

import app.checkin.approval.CheckInListAdapter;

import com.mikelau.views.shimmer.ShimmerRecyclerViewX;
import com.pelrania.BR;

public class FragmentCeCheckinBinding extends CheckInListBinding {

    /**
     * Null because both bound views are located by binding tags alone, giving mapBindings two
     * slots: the root and the list.
     */
    @Nullable
    public static final SparseIntArray sViewIds = null;
    // views
    @NonNull
    public final RelativeLayout rootLayout;
    // variables
    public long mDirtyFlags = -1L;

    public FragmentCeCheckinBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewIds));
    }
    private FragmentCeCheckinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ShimmerRecyclerViewX) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter that runs during the pass
        // sets its bit again and gets a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CheckInListAdapter adapter = this.adapter;
        LinearLayoutManager layoutManager = this.layoutManager;
        // Mask 0x5 is the adapter bit plus the invalidate-all bit. For example, after only
        // setAdapter the flags are 1, so 1 & 5 applies the adapter while 1 & 6 is 0 and the layout
        // manager is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            this.rvList.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.rvList.setLayoutManager(layoutManager);
        }
    }
    @Override
    public void setLayoutManager(@Nullable LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        // notify observers of the changed bound property
        notifyPropertyChanged(BR.layoutManager);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable CheckInListAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // notify observers of the changed bound property
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. Bit 4 alone satisfies both masks in executeBindings(), so a pending
            // bit 1 or 2 is still covered.
            this.mDirtyFlags = 4L;
        }
        // schedule a rebind
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // A matching id is cast to the setter's type, so a value of the wrong class throws
        // ClassCastException; an unknown id returns false without touching any state.
        if (BR.adapter == variableId) {
            setAdapter((CheckInListAdapter) variable);
        } else if (BR.layoutManager == variableId) {
            setLayoutManager((LinearLayoutManager) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
