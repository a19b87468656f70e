/*
 * Binds the announcement filter dialog layout, which has no variables. A single scan fills an
 * 8-slot array, with the ScrollView root at slot 0 and seven views at the slots named by the id
 * table. The constructor passes those seven views to AnnouncementFilterDialogBinding. Binding work
 * is limited to one flag: invalidateAll sets it, executeBindings clears it and hasPendingBindings
 * reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrania.R;

public class DialogFilterAnnouncmentBinding extends AnnouncementFilterDialogBinding {

    /**
     * Covers slots 1 to 7. The view with id iv_filter_cancel is the one stored as ivClose.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_clear_all, 1);
        sViewsWithIds.put(R.id.iv_filter_cancel, 2);
        sViewsWithIds.put(R.id.tv_category, 3);
        sViewsWithIds.put(R.id.ll_announcement, 4);
        sViewsWithIds.put(R.id.tv_month, 5);
        sViewsWithIds.put(R.id.ll_month, 6);
        sViewsWithIds.put(R.id.btn_agree, 7);
    }
    // views
    @NonNull
    public final ScrollView rootScroll;
    // status bit flags
    public long mDirtyFlags = -1;

    public DialogFilterAnnouncmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    // Receives the views found once by the layout scan
    private DialogFilterAnnouncmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the super parameters, not the slots: 7 is the button, 2 the close
        // icon, 4 and 6 the two layouts, then 3, 1 and 5 the texts. A mismatched pair of the same
        // type would compile and bind the wrong view.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[7]
                , (AppCompatImageView) bindings[2]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[6]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[5]
        );
        this.rootScroll = (ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings stays true until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The lock matches the one in invalidateAll and hasPendingBindings, which touch the same
        // flag.
        synchronized (this) {
            this.mDirtyFlags = 0;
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so setting a variable on this binding has no effect.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
