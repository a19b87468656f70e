/*
 * Abstract binding for a list screen that wraps one ShimmerRecyclerViewX and carries a FaqAdapter
 * and a GridLayoutManager as bindable values set through abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;

import app.faq.FaqAdapter;
import com.mikelau.views.shimmer.ShimmerRecyclerViewX;

public abstract class FaqListBinding extends ViewDataBinding {

    @NonNull
    public final ShimmerRecyclerViewX shimmerRecyclerView;

    /**
     * Protected so FragmentFaqBinding can store them in its setters and apply them in
     * executeBindings; only the adapter has a getter.
     */
    @Bindable
    protected FaqAdapter adapter;
    @Bindable
    protected GridLayoutManager layoutManager;

    public FaqListBinding(Object bindingComponent, View root, int localFieldCount, ShimmerRecyclerViewX rvList) {
        super(bindingComponent, root, localFieldCount);
        this.shimmerRecyclerView = rvList;
    }

    public abstract void setAdapter(@Nullable FaqAdapter adapter);

    @Nullable
    public FaqAdapter getAdapter() {
        return adapter;
    }

    public abstract void setLayoutManager(@Nullable GridLayoutManager layoutManager);
}
