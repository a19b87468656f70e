package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.registration.AuthorisedPersonAdapter;
import com.pelrania.R;
import com.pelrania.model.DbRegistrationResponse;

public class FragmentDistributorDetailsBinding extends DistributorDetailsBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // These id-only views fill slots 5 and 6. The super constructor receives them but does not
        // keep them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 5);
        sViewsWithIds.put(R.id.tv_add_another, 6);
    }

    /**
     * Bits: 0x1 distributor, 0x2 adapter, 0x4 layoutManager, 0x8 full rebind. Starting at -1 sets
     * every bit, so the first pass binds everything.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final LinearLayout rootLayout;

    public FragmentDistributorDetailsBinding(@Nullable i.k.d bindingComponent, @NonNull View root) {
        // 7 slots: 0 to 4 are bound views, and 5 and 6 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 7, sViewsWithIds));
    }

    // The view array is mapped once and shared with the super constructor
    private FragmentDistributorDetailsBinding(i.k.d bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (NestedScrollView) bindings[0], (RecyclerView) bindings[4],
                (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3],
                (View) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.scrollView.setTag(null);
        this.recyclerView.setTag(null);
        this.codeText.setTag(null);
        this.nameText.setTag(null);
        root.setTag(i.k.g.a.dataBinding, this);
        markDirty();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A setter running during this pass then sets
        // fresh bits and schedules another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DbRegistrationResponse.DbRegistrationData distributor = this.distributor;
        AuthorisedPersonAdapter adapter = this.adapter;
        LinearLayoutManager layoutManager = this.layoutManager;
        java.lang.String distributorDistributorCode = null;
        java.lang.String distributorDistributorName = null;
        java.lang.String codeTextValue = null;
        java.lang.String nameTextValue = null;

        // 0x9 is distributor (0x1) or full rebind (0x8).
        if ((dirtyFlags & 0x9L) != 0) {

            // With a null distributor the code and name stay null. Both labels are still
            // formatted, with null arguments.
            if (distributor != null) {
                // read distributor.distributor_code
                distributorDistributorCode = distributor.getDistributor_code();
                // read distributor.distributor_name
                distributorDistributorName = distributor.getDistributor_name();
            }

            codeTextValue = String.format(this.codeText.getResources().getString(R.string.lbl_distributor_code), distributorDistributorCode);
            nameTextValue = String.format(this.nameText.getResources().getString(R.string.lbl_distributor_name), distributorDistributorName);
        }
        // 0xa is adapter (0x2) or full rebind; 0xc is layoutManager (0x4) or full rebind.
        if ((dirtyFlags & 0xaL) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.recyclerView.setLayoutManager(layoutManager);
        }
        // Same mask as above, so both labels update together. The text is applied after the
        // adapter and layout manager.
        if ((dirtyFlags & 0x9L) != 0) {
            h.a.a.a.a.a((TextView) this.codeText, (CharSequence) codeTextValue);
            h.a.a.a.a.a((TextView) this.nameText, (CharSequence) nameTextValue);
        }
    }

    @Override
    public void setLayoutManager(@Nullable LinearLayoutManager LayoutManager) {
        this.layoutManager = LayoutManager;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setAdapter(@Nullable AuthorisedPersonAdapter Adapter) {
        this.adapter = Adapter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setDistributor(@Nullable DbRegistrationResponse.DbRegistrationData Distributor) {
        this.distributor = Distributor;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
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

    public void markDirty() {
        synchronized (this) {
            // This assigns rather than ORs, so the pending state becomes exactly one full rebind.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
