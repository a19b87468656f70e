/*
 * Abstract binding for a list screen that exposes a ShimmerRecyclerViewX. It holds a
 * ReAssignAdapter and a LinearLayoutManager as bindable values. Subclasses implement the setters,
 * and the getters return the stored fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mikelau.views.shimmer.ShimmerRecyclerViewX;

import app.dashboard.registration.listeners.ReAssignAdapter;

/**
 * adapter and layoutManager are set through the abstract setters and may be null.
 */
public abstract class ReAssignListBinding extends ViewDataBinding {
    /**
     * Both bindable fields are protected: subclass setters write them and the getters below read
     * them.
     */
    @Bindable
    protected ReAssignAdapter adapter;
    @Bindable
    protected LinearLayoutManager layoutManager;
    @NonNull
    public final ShimmerRecyclerViewX shimmerList;

    /**
     * Only shimmerList is kept as a field, so subclasses must pass the views in this parameter
     * order.
     */
    public ReAssignListBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText emptySearch, ShimmerRecyclerViewX shimmerList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shimmerList = shimmerList;
    }

    public abstract void setLayoutManager(@Nullable LinearLayoutManager layoutManager);

    public abstract void setAdapter(@Nullable ReAssignAdapter adapter);

    @Nullable
    public ReAssignAdapter getAdapter() {
        return adapter;
    }

    @Nullable
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }
}
