/*
 * Binding for a list screen that pushes an AnnouncementAdapter and a LinearLayoutManager into its
 * RecyclerView. setAdapter and setLayoutManager each store the value, OR a bit into dirtyFlags,
 * notify observers and request a rebind; setVariable routes generic ids to them. executeBindings()
 * takes and clears the flags under the lock and applies only what the bits mark. As a result,
 * several setter calls before one pass collapse into a single update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelrania.BR;
import com.pelrania.R;

import announcement.list.AnnouncementAdapter;

public class FragmentAnnouncementListBinding extends SearchListBinding {

    /**
     * Slots 0 to 2 (the refresh layout, the root LinearLayout and the RecyclerView) are not listed
     * here and come from binding tags. The constructor clears the tags on exactly those three
     * views.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    @NonNull
    public final LinearLayout rootLayout;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.nestedScrollView, 3);
        viewIdMap.put(R.id.tv_menu_announcement, 4);
        viewIdMap.put(R.id.et_searchview, 5);
    }

    public FragmentAnnouncementListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    // Receives the views mapped once from the root.
    private FragmentAnnouncementListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatAutoCompleteTextView) bindings[5]
                , (NestedScrollView) bindings[3]
                , (RecyclerView) bindings[2]
                , (SwipeRefreshLayout) bindings[0]
                , (AppCompatTextView) bindings[4]);
        // -1 marks every bit dirty; invalidateAll() below then narrows it to 4.
        this.dirtyFlags = -1L;
        // The LinearLayout in slot 1 is not part of SearchListBinding, so it is kept as this
        // class's own field.
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Applies pending bindings.
    @Override
    public void executeBindings() {
        long dirtyFlag;
        synchronized (this) {
            // Copying and then zeroing under the lock means a setter that runs after this point
            // sets a fresh bit and gets its own pass.
            dirtyFlag = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The setters store the value before setting their bit. A value that races with this pass
        // is therefore applied by this pass or by the next one.
        AnnouncementAdapter adapter = this.mAdapter;
        LinearLayoutManager layoutManager = this.layoutManager;

        // Bit 1 comes from setAdapter, bit 2 from setLayoutManager and bit 4 from invalidateAll(). Mask 5
        // (1|4) rebinds the adapter and mask 6 (2|4) the layout manager; after invalidateAll() alone (4), both
        // apply.
        long flag1 = 5L & dirtyFlag;
        long flag2 = 6L & dirtyFlag;

        // setAdapter(null) still sets bit 1, so a null adapter is passed on to the RecyclerView.
        if (flag1 != 0L) {
            this.recyclerView.setAdapter(adapter);
        }
        if (flag2 != 0L) {
            this.recyclerView.setLayoutManager(layoutManager);
        }
    }

    @Override
    public void setLayoutManager(@Nullable LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        // Property observers hear of the change now; the RecyclerView itself changes only when the
        // scheduled pass runs executeBindings().
        notifyPropertyChanged(BR.layoutManager);
        super.requestRebind();
    }

    @Override
    public void setAdapter(@Nullable AnnouncementAdapter adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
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
            // Assigns rather than ORs, so any pending setter bits are replaced. Nothing is lost,
            // because executeBindings() rereads both stored fields.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Casts are unchecked: a value of the wrong type for BR.adapter or BR.layoutManager throws
        // ClassCastException. Unknown ids return false and change nothing.
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((AnnouncementAdapter) variable);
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
