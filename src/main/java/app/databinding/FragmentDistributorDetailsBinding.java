/*
 * Concrete DistributorDetailsBinding that applies its three variables to the views. Each setter
 * stores its value and sets its own bit in dirtyFlags: 0x1 for distributor data, 0x2 for the
 * adapter and 0x4 for the layout manager. It then notifies observers and requests a rebind, and
 * executeBindings updates only the views whose bits are set. invalidateAll sets 0x8, which every
 * mask includes, so the constructor's call forces one full pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.registration.AuthorisedPersonAdapter;
import com.pelrania.BR;
import com.pelrania.R;
import com.pelrania.model.DbRegistrationResponse;

public class FragmentDistributorDetailsBinding extends DistributorDetailsBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 5 and 6 are found by these ids; slots 0 to 4 of the seven are filled by
        // mapBindings without an entry here.
        sViewsWithIds.put(R.id.view, 5);
        sViewsWithIds.put(R.id.tv_add_another, 6);
    }

    public long dirtyFlags = -1L;

    @NonNull
    public final LinearLayout rootLayout;

    public FragmentDistributorDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    // The view array is mapped once and shared with the super constructor
    private FragmentDistributorDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional: slot 0 becomes scrollView, 4 recyclerView, 2 codeText and 3 nameText, while
        // slots 6 and 5 go to the tvAddAnother and view parameters.
        super(bindingComponent, root, 0, (NestedScrollView) bindings[0], (RecyclerView) bindings[4],
                (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3],
                (View) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.scrollView.setTag(null);
        this.recyclerView.setTag(null);
        this.codeText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock, so a setter that runs during this pass sets
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DbRegistrationResponse.DbRegistrationData distributor = this.mDistributorData;
        AuthorisedPersonAdapter adapter = this.mAdapter;
        LinearLayoutManager layoutManager = this.mLayoutManager;
        java.lang.String distributorDistributorCode = null;
        java.lang.String distributorDistributorName = null;
        java.lang.String codeTextValue = null;
        java.lang.String nameTextValue = null;

        // Mask 0x9 means distributor data changed or a full invalidate. Example: after
        // setDistributorData alone the flags are 0x1, so 0x1 & 0x9 is nonzero and both texts are
        // rebuilt. Meanwhile 0x1 & 0xa and 0x1 & 0xc are zero, so the recycler is left alone.
        if ((dirtyFlags & 0x9L) != 0) {

            if (distributor != null) {
                // read distributor.distributor_code
                distributorDistributorCode = distributor.getDistributor_code();
                // read distributor.distributor_name
                distributorDistributorName = distributor.getDistributor_name();
            }

            // Formatting runs even when distributor is null, with null as the argument; the label
            // text comes from the string resource.
            codeTextValue = String.format(this.codeText.getResources().getString(R.string.lbl_distributor_code), distributorDistributorCode);
            nameTextValue = String.format(this.nameText.getResources().getString(R.string.lbl_distributor_name), distributorDistributorName);
        }
        // 0xa means adapter or full invalidate; within one pass the adapter is applied before the
        // layout manager.
        if ((dirtyFlags & 0xaL) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.recyclerView.setLayoutManager(layoutManager);
        }
        // Texts are set here, after the recycler updates, using the values computed in the first
        // 0x9 block.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.codeText, codeTextValue);
            TextViewBindingAdapter.setText(this.nameText, nameTextValue);
        }
    }

    @Override
    public void setLayoutManager(@Nullable LinearLayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.layoutManager);
        super.requestRebind();
    }

    @Override
    public void setAdapter(@Nullable AuthorisedPersonAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    public void setDistributorData(@Nullable DbRegistrationResponse.DbRegistrationData Distributor) {
        this.mDistributorData = Distributor;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.distributorData);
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
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids are checked in order. A value of the wrong type for a matched id fails the cast with
        // ClassCastException, and an unknown id returns false without changing anything.
        boolean variableSet = true;
        if (BR.distributorData == variableId) {
            setDistributorData((DbRegistrationResponse.DbRegistrationData) variable);
        } else if (BR.adapter == variableId) {
            setAdapter((AuthorisedPersonAdapter) variable);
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
