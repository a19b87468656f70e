package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class ActivityDashboardBinding extends SingleLayoutBinding{
    @Nullable
    public static final SparseIntArray viewIdMap = null;
    public long dirtyFlags;


    public ActivityDashboardBinding(@Nullable i.k.d  bindingComponent, @NonNull View root) {
        // Slot count 1 means slot 0 alone.
        super(bindingComponent, root, 0, (ConstraintLayout) ViewDataBinding.a(bindingComponent, root, 1, viewIdMap)[0]);
        // -1 marks every bit dirty; e() below then narrows it to 8.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        root.setTag(i.k.g.a.dataBinding, this);
        e();
    }

    // Applies pending bindings.
    @Override
    public void a() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    // Reports whether bindings are pending.
    @Override
    public boolean c() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }

            return false;
        }
    }

    // Invalidates all bindings and requests a rebind.
    public void e() {
        synchronized (this) {
            // 8 is the only bit set; c() reports pending until a() clears it, and a() binds
            // nothing.
            this.dirtyFlags = 8L;
        }
        d();
    }
}
