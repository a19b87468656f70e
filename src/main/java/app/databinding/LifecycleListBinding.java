/*
 * Declares the lifecycle list's RecyclerView and SwipeRefreshLayout, which are fixed at
 * construction, and two bindable variables, the adapter and the layout manager.
 * FragmentLifecycleBinding implements the abstract setters, which store the value and schedule it
 * onto the list. The getters return the stored value, or null until it is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.lifecycle.UserRegistrationAdapter;
import com.mikelau.views.shimmer.ShimmerRecyclerViewX;

public abstract class LifecycleListBinding extends ViewDataBinding {
    @NonNull
    public final ShimmerRecyclerViewX recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * Set through setAdapter, which places it on recyclerView during the next binding pass.
     */
    @Bindable
    protected UserRegistrationAdapter mAdapter;
    /**
     * Set through setLayoutManager. It is applied to recyclerView independently of the adapter,
     * each under its own dirty bit.
     */
    @Bindable
    protected LinearLayoutManager mLayoutManager;

    public LifecycleListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShimmerRecyclerViewX recyclerView
            , SwipeRefreshLayout swipeRefresh
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    public abstract void setLayoutManager(@Nullable LinearLayoutManager layoutManager);

    public abstract void setAdapter(@Nullable UserRegistrationAdapter adapter);

    @Nullable
    public UserRegistrationAdapter getAdapter() {
        return mAdapter;
    }

    @Nullable
    public LinearLayoutManager getLayoutManager() {
        return mLayoutManager;
    }

}
