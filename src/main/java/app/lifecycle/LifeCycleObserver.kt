/*
 * Updates the lifecycle user list screen whenever its LiveData emits: either the list or an
 * empty-state text is shown, and the swipe refresh indicator is stopped. Every view is read
 * through the fragment's requireView, so this must only fire while that fragment has a view.
 */
package app.lifecycle

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mikelau.views.shimmer.ShimmerRecyclerViewX
import app.core.ResourceIds
import com.pelrania.R
import com.pelrania.model.UserRegistrationData
import com.pelrania.ui.dashboard.lifecyclemanagement.LifeCycleManagementFragment

class LifeCycleObserver<T>(
    private val lifeCycleFragment: LifeCycleManagementFragment, private val adapter: UserRegistrationAdapter
) : Observer<T> {

    /**
     * The shimmer placeholder and the loading state are cleared on every update, empty or not.
     * A null list counts as empty.
     */
    override fun onChanged(value: T) {
        // The cast checks only that the value is a List; element types are not checked until the
        // items are used.
        val userList = (value as List<UserRegistrationData>?).orEmpty()
        (lifeCycleFragment.requireView().findViewById<ShimmerRecyclerViewX>(ResourceIds.rv_list)).hideShimmerAdapter()
        lifeCycleFragment.setLoading(false)
        // On an empty list the adapter is not updated, so it keeps its earlier items while the
        // list is hidden.
        if (userList.isEmpty()) {
            lifeCycleFragment.requireView().findViewById<ShimmerRecyclerViewX>(ResourceIds.rv_list).visibility =
                View.GONE
            lifeCycleFragment.requireView().findViewById<AppCompatTextView>(ResourceIds.tv_no_data).apply {
                visibility = View.VISIBLE
                text = lifeCycleFragment.getString(R.string.no_data_found)
            }

        } else {
            adapter.submitList(userList)
            lifeCycleFragment.requireView().findViewById<ShimmerRecyclerViewX>(ResourceIds.rv_list).visibility =
                View.VISIBLE
            lifeCycleFragment.requireView().findViewById<AppCompatTextView>(ResourceIds.tv_no_data).visibility =
                View.GONE

        }

        // Stops the pull-to-refresh spinner that a swipe may have started.
        if (lifeCycleFragment.requireView().findViewById<SwipeRefreshLayout>(ResourceIds.swipe_container).isRefreshing) {
            lifeCycleFragment.requireView().findViewById<SwipeRefreshLayout>(ResourceIds.swipe_container)
                .isRefreshing = false
        }

    }
}
