/*
 * Binds a card layout whose four inner views are found by id but have nothing bound to them, so a
 * binding pass only resets the dirty flag. The public constructor collects five slots through
 * mapBindings, and the private one passes the inner views to RouteCardBindingBase, keeps slot 0 as
 * the CardView root and records this binding on the root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrania.R;

public class RowShimmerItemBinding extends RouteCardBindingBase {

    /**
     * Slots 1 to 4 are reached by view id; in the constructor slot 1 becomes ivProfile, 4 tvName,
     * 2 tvRouteCode and 3 tvRouteType.
     */
    @Nullable
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.iv_profile, 1);
        sViewIds.put(R.id.tv_route_code, 2);
        sViewIds.put(R.id.tv_route_type, 3);
        sViewIds.put(R.id.tv_name, 4);
    }
    // views
    @NonNull
    public final CardView cardRoot;
    // variables
    public long mDirtyFlags = -1L;

    public RowShimmerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIds));
    }

    private RowShimmerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
            );
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 1, so hasPendingBindings() reports a pending pass until
        // executeBindings() clears it.
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // schedule a rebind
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Rejects every id and stores nothing, so setVariable always reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
