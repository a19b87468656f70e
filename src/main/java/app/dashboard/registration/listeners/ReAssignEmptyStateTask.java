/*
 * Runnable that reads the reassign list from the fragment's view model. When that list is null or
 * empty, it starts a user search with an empty query and switches the user listing to its shimmer
 * placeholder. A non-empty list leaves the screen as it is.
 */
package app.dashboard.registration.listeners;

import com.mikelau.views.shimmer.ShimmerRecyclerViewX;
import com.pelrania.model.ReAssignResponse;
import com.pelrania.ui.dashboard.registration.ReAssignFragment;

import app.core.ResourceIds;

import java.util.Collection;

public final class ReAssignEmptyStateTask implements Runnable {
    public final ReAssignFragment fragment;

    public ReAssignEmptyStateTask(ReAssignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Collection<ReAssignResponse.ReAssignData> reAssignList = this.fragment.getViewModel().getReAssignList().getValue();
        boolean hasItems = true;
        // A null LiveData value, meaning nothing has been posted yet, is treated the same as an
        // empty list.
        if (reAssignList == null || reAssignList.isEmpty()) {
            hasItems = false;
        }
        // Reload the full user list when nothing is shown
        if (!hasItems) {
            this.fragment.searchUser("");
            ((ShimmerRecyclerViewX) this.fragment.requireView().findViewById(ResourceIds.userListing)).showShimmerAdapter();
        }
    }
}
