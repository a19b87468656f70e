package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelrania.R;

import binding.support.BindingComponent;
import binding.support.res.Ids;

/**
 * Has no bindable variables; the binding only holds the form views and the root LinearLayout.
 */
public class ActivityDistributorMobileNumberBinding extends app.databinding.FormBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 3 come from this map. Slot 0 is the root layout, which gives the array size
        // of 4.
        sViewsWithIds.put(R.id.et_mobile_number, 1);
        sViewsWithIds.put(R.id.btn_generate_otp, 2);
        sViewsWithIds.put(R.id.btn_back, 3);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityDistributorMobileNumberBinding(@Nullable BindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 4, sViewsWithIds));
    }

    private ActivityDistributorMobileNumberBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatButton) bindings[2]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
                );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(Ids.dataBinding, this);
        e();
    }

    public void e() {
        synchronized(this) {
                // The single flag is invalidate all. Setting it here makes c() report pending work
                // until the first a().
                mDirtyFlags = 0x1L;
        }
        d();
    }

    @Override
    public boolean c() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void a() {
        // There is nothing to bind, so a pass just clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
