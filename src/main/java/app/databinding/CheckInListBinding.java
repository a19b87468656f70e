package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.checkin.approval.CheckInListAdapter;

import com.mikelau.views.shimmer.ShimmerRecyclerViewX;

/**
 * Base class for other generated bindings in this module <p>
 */
public abstract class CheckInListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ShimmerRecyclerViewX rvList;
    // variables
    @Bindable
    public LinearLayoutManager layoutManager;
    /**
     * Public, so it can be assigned directly, but only setAdapter raises dirty bit 1. The same
     * holds for layoutManager and bit 2.
     */
    @Bindable
    public CheckInListAdapter adapter;

    /**
     * rvList is assigned here so FragmentCeCheckinBinding can clear its tag right after super
     * returns.
     */
    public CheckInListBinding(Object bindingComponent, View root, int localFieldCount
            , ShimmerRecyclerViewX shimmerList
    ) {
        // The argument named shimmerList becomes the field rvList.
        super(bindingComponent, root, localFieldCount);
        this.rvList = shimmerList;
    }
    /**
     * FragmentCeCheckinBinding stores the value and sets dirty bit 2 here, and bit 1 in
     * setAdapter.
     */
    public abstract void setLayoutManager(@Nullable LinearLayoutManager layoutManager);

    public abstract void setAdapter(@Nullable CheckInListAdapter adapter);

}
