/*
 * Holds the notification list view and the adapter and layout manager that a concrete binding
 * stores and applies. The getters return those fields as last assigned, and null before any
 * assignment.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * Base for bindings that show a BellNotificationAdapter in a ShimmerRecyclerViewX. Subclass
 * setters store mAdapter and mLayoutManager and apply them to shimmerList in executeBindings().
 */
public abstract class BellNotificationListBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.mikelau.views.shimmer.ShimmerRecyclerViewX shimmerList;
    @Bindable
    protected app.bell.notification.BellNotificationAdapter mAdapter;
    @Bindable
    protected androidx.recyclerview.widget.LinearLayoutManager mLayoutManager;
    /**
     * Keeps the list view passed in; the other arguments go straight to the parent constructor.
     */
    public BellNotificationListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.mikelau.views.shimmer.ShimmerRecyclerViewX shimmerList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shimmerList = shimmerList;
    }
    /**
     * An implementation must store its argument in mAdapter, because getAdapter() reads only that
     * field; setLayoutManager() pairs with mLayoutManager the same way.
     */
    public abstract void setAdapter(@Nullable app.bell.notification.BellNotificationAdapter Adapter);
    @Nullable
    public app.bell.notification.BellNotificationAdapter getAdapter() {
        return mAdapter;
    }
    public abstract void setLayoutManager(@Nullable androidx.recyclerview.widget.LinearLayoutManager LayoutManager);
    @Nullable
    public androidx.recyclerview.widget.LinearLayoutManager getLayoutManager() {
        return mLayoutManager;
    }
}
