/*
 * Declares the registration list screen's kept views, plus the adapter and layout manager that a
 * concrete subclass stores and binds. The getters only return the stored fields, which stay null
 * until something assigns them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * Base for the registration list screen. Of the ten views the constructor takes, only rootLayout,
 * rvList and swipeRefresh are kept as fields.
 */
public abstract class RouteStatusBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.mikelau.views.shimmer.ShimmerRecyclerViewX rvList;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    /**
     * Protected so that a subclass's setter can assign it and its executeBindings() can read it.
     */
    @Bindable
    protected app.dashboard.registration.listeners.RegistrationListAdapter mAdapter;
    @Bindable
    protected androidx.recyclerview.widget.LinearLayoutManager mLayoutManager;
    /**
     * The list arrives as the shimmerList argument and is kept under the name rvList.
     */
    public RouteStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.LinearLayout llStatus
        , com.mikelau.views.shimmer.ShimmerRecyclerViewX shimmerList
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
        , androidx.appcompat.widget.AppCompatTextView tvApprovalPending
        , androidx.appcompat.widget.AppCompatTextView tvDbRouteCount
        , androidx.appcompat.widget.AppCompatTextView tvRegister
        , androidx.appcompat.widget.AppCompatTextView tvRejected
        , androidx.appcompat.widget.AppCompatTextView tvStatusValue
        , androidx.appcompat.widget.AppCompatTextView tvVacant
    ) {
        // _localFieldCount is handed to ViewDataBinding unchanged; FragmentRegistrationListBinding
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.rvList = shimmerList;
        this.swipeRefresh = swipeRefresh;
    }
    /**
     * An implementation must store its argument in mAdapter for getAdapter() to return it;
     * setLayoutManager() pairs with mLayoutManager the same way.
     */
    public abstract void setAdapter(@Nullable app.dashboard.registration.listeners.RegistrationListAdapter Adapter);
    public abstract void setLayoutManager(@Nullable androidx.recyclerview.widget.LinearLayoutManager LayoutManager);
    @Nullable
    public app.dashboard.registration.listeners.RegistrationListAdapter getAdapter() {
        return mAdapter;
    }
    @Nullable
    public androidx.recyclerview.widget.LinearLayoutManager getLayoutManager() {
        return mLayoutManager;
    }
}
