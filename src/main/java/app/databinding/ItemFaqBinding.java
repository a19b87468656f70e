/*
 * Concrete binding for a list item. It maps four slots, keeps the RelativeLayout root as its own
 * field and passes the other views to FaqItemBinding. Of its two variables, only the FaqList is
 * shown, as the language level name in levelView. The position is stored, flagged and announced,
 * but executeBindings() writes it to no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelrania.BR;
import com.pelrania.R;
import com.pelrania.model.FaqList;

public class ItemFaqBinding extends FaqItemBinding {

    /**
     * lLpdf and tv_download take slots 2 and 3. Slots 0 and 1 (the root and levelView) come from
     * binding tags, which the constructor clears.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    @NonNull
    public final RelativeLayout rootLayout;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.lLpdf, 2);
        viewIdMap.put(R.id.tv_download, 3);
    }

    public ItemFaqBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    // Receives the views mapped once from the root.
    private ItemFaqBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the view kept as levelView; slot 3 becomes tvDownload.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[2],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[1]);
        // -1 marks every bit dirty; invalidateAll() below then narrows it to 8.
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.levelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Applies pending bindings.
    @Override
    public void executeBindings() {
        long flag;

        synchronized (this) {
            flag = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // The item is read after the flags are copied and cleared, so a later setFaq call gets its
        // own pass.
        FaqList faq = this.mFaq;
        String levelName = null;

        // Mask 12 joins bit 4, set by setFaq, and bit 8, set by invalidateAll(). For example, after setFaq
        // alone the flag is 4, and 4 & 12 = 4.
        boolean levelChanged = (flag & 12L) != 0L;
        // A null item, or a pass with neither bit 4 nor bit 8 set, leaves levelName null. In the
        // second case, levelView is not written at all.
        if (!levelChanged || (faq == null)) {
            levelName = null;
        } else {
            levelName = faq.getLanguageLevelName();
        }

        if (levelChanged) {
            // Example: with flag 8 after invalidateAll() and no item set, levelView receives null
            // text.
            TextViewBindingAdapter.setText(levelView, levelName);
        }
    }

    @Override
    public void setFaq(@Nullable FaqList faq) {
        this.mFaq = faq;
        synchronized (this) {
            // Bit 4 falls within mask 12 in executeBindings().
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.faq);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer position) {
        this.mPosition = position;
        synchronized (this) {
            // Bit 1 lies outside mask 12, so setPosition alone changes no view; executeBindings()
            // only clears the bit.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    // Reports whether bindings are pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }

            return false;
        }
    }

    // Invalidates all bindings and requests a rebind.
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 1 or 4 is replaced. The stored fields are
            // reread when the pass runs.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Casts are unchecked: a wrong-typed value for BR.faq or BR.position throws
        // ClassCastException. Unknown ids return false.
        boolean variableSet = true;
        if (BR.faq == variableId) {
            setFaq((FaqList) variable);
        }
        else if (BR.position == variableId) {
            setPosition((Integer) variable);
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
