package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.pelrania.R;
import com.pelrania.model.FaqList;

public class ItemFaqBinding extends FaqItemBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    @NonNull
    public final RelativeLayout rootLayout;

    static {
        // lLpdf goes to slot 2 and tv_download to slot 3; slots 0 and 1, the root and the level
        // view, are not listed.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.lLpdf, 2);
        viewIdMap.put(R.id.tv_download, 3);
    }

    public ItemFaqBinding(@Nullable i.k.d bindingComponent, @NonNull View root) {
        // 4 covers slots 0 to 3.
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 4, viewIdMap));
    }

    // Receives the views mapped once from the root.
    private ItemFaqBinding(i.k.d bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the view kept as levelView; slot 3 becomes nameView.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[2],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[1]);
        // -1 marks every bit dirty; e() below then narrows it to 8.
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.levelView.setTag(null);
        root.setTag(i.k.g.a.dataBinding, this);
        e();
    }

    // Applies pending bindings.
    @Override
    public void a() {
        long flag;

        synchronized (this) {
            flag = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        FaqList itemFaq = this.mFaq;
        String levelName = null;

        // Mask 12 joins bit 4, set by setFaq, and bit 8, set by e(). For example, after setFaq
        // alone the flag is 4, and 4 & 12 = 4.
        boolean levelChanged = (flag & 12L) != 0L;
        // With a null item the level view gets null; without a change the view is not written at
        // all.
        if (!levelChanged || (itemFaq == null)) {
            levelName = null;
        } else {
            levelName = itemFaq.getLanguageLevelName();
        }

        if (levelChanged) {
            h.a.a.a.a.a((TextView) levelView, (CharSequence) levelName);
        }
    }

    @Override
    public void setFaq(@Nullable FaqList item) {
        this.mFaq = item;
        synchronized (this) {
            // Bit 4 falls within mask 12 in a().
            this.dirtyFlags |= 4L;
        }
        a(5);
        super.d();
    }

    // Reports whether bindings are pending.
    @Override
    public boolean c() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }

            return false;
        }
    }

    // Invalidates all bindings and requests a rebind.
    public void e() {
        synchronized (this) {
            // 8 falls within mask 12, so the level name is rebound.
            this.dirtyFlags = 8L;
        }
        d();
    }
}
