/*
 * Binds the re-assign list screen by wiring a ReAssignAdapter and a LinearLayoutManager into the
 * shimmer list. setAdapter and setLayoutManager each store a value inherited from
 * ReAssignListBinding, raise their own dirty bit and request a rebind. executeBindings() then
 * applies only the value whose bit, or the full-refresh bit, is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dashboard.registration.listeners.ReAssignAdapter;

import com.mikelau.views.shimmer.ShimmerRecyclerViewX;
import com.pelrania.BR;
import com.pelrania.R;

public class FragmentReAssignBinding extends ReAssignListBinding {

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Only the search field is found by id. The root in slot 0 and the list in slot 1 are
        // located through their binding tags.
        viewIds.put(R.id.et_searchview, 2);
    }

    /**
     * Bit 0x1 marks a new adapter, 0x2 a new layout manager and 0x4 a full refresh.
     */
    public long dirtyFlags = -1;
    @NonNull
    public final RelativeLayout rootLayout;

    public FragmentReAssignBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Three slots, indexes 0 to 2: the root, the list and the search field.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
    }

    private FragmentReAssignBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        // Slot 2 is the search field and slot 1 the shimmer list, in the order
        // ReAssignListBinding's constructor expects.
        super(bindingComponent, view, 0, (AppCompatEditText) bindings[2], (ShimmerRecyclerViewX) bindings[1]);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        shimmerList.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReAssignAdapter adapter = this.adapter;
        LinearLayoutManager layoutManager = this.layoutManager;
        // Mask 5 is 0x1 or 0x4. For example, after setAdapter alone the flags are 0x1, so 1 & 5 =
        // 1 sets the adapter while 1 & 6 = 0 leaves the layout manager untouched.
        if ((dirtyFlags & 5) != 0) {
            this.shimmerList.setAdapter(adapter);
        }
        if ((dirtyFlags & 6) != 0) {
            this.shimmerList.setLayoutManager(layoutManager);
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
            // This assigns rather than ORs. 0x4 alone is enough because it matches both masks in
            // executeBindings().
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setAdapter(@Nullable ReAssignAdapter adapter) {
        // The field is written before the bit, so the scheduled pass reads this adapter or a newer
        // one.
        this.adapter = adapter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    public void setLayoutManager(@Nullable LinearLayoutManager layoutManager) {
        // Same order as setAdapter, using bit 0x2, which only mask 6 tests.
        this.layoutManager = layoutManager;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.layoutManager);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids other than BR.adapter and BR.layoutManager are refused, and a value of the wrong
        // class for either fails the cast.
        if (BR.adapter == variableId) {
            setAdapter((ReAssignAdapter) variable);
        }
        else if (BR.layoutManager == variableId) {
            setLayoutManager((LinearLayoutManager) variable);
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
