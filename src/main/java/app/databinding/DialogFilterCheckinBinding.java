/*
 * Binds the check-in filter dialog layout, which has no data variables. The public constructor has
 * the library walk the inflated tree once and collect the root and seven views into an array, with
 * slots assigned by sViewsWithIds. The private constructor then casts each slot to its field.
 * Dirty flags still go through the usual cycle, so the framework can ask whether a pass is
 * pending.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrania.R;

public class DialogFilterCheckinBinding extends app.databinding.CheckInFilterDialogBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1..7 hold views found by id. Slot 0 is the root FrameLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_clear_all, 1);
        sViewsWithIds.put(R.id.iv_filter_cancel, 2);
        sViewsWithIds.put(R.id.ll_distributor, 3);
        sViewsWithIds.put(R.id.ll_check_in_status, 4);
        sViewsWithIds.put(R.id.btn_agree, 5);
        sViewsWithIds.put(R.id.tv_check_in, 6);
        sViewsWithIds.put(R.id.tv_distributor, 7);
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public DialogFilterCheckinBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 covers slots 0..7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private DialogFilterCheckinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order maps slots to parameters: 5 is the button, 2 the close icon, 4 and 3
        // the status and distributor rows, and 6, 1 and 7 the three text views. A slot cast to the
        // wrong view type fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The root reached slot 0 through a tag set by the layout. Clearing that tag leaves none
        // behind, and setRootTag then marks the root as belonging to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();

    }
    @Override
    public void executeBindings() {
        // No expressions to evaluate. Clearing the flags is all a bind does, so hasPendingBindings()
        // turns false afterwards.
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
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

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id because the layout declares no variables, so setting a
        // variable through this binding changes nothing.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
