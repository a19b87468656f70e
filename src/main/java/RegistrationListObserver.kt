/*
 * Turns a list emission into updates on the registration list screen, and the id chosen at
 * construction picks how. With id 0 the emission is the full list: the swipe spinner stops, the
 * shimmer placeholder is hidden, the disclaimer is shown, and either the no-data text or the list
 * is made visible. With id 1 the emission is a filtered result: an empty result after a filter
 * shows an alert, while a non-empty one reloads through the fragment's stored filter and is
 * submitted to the adapter. Both the fragment and the adapter are held as Any and cast on each
 * call, so a wrong type fails only when a value arrives.
 */
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.ResourceIds
import app.dashboard.registration.listeners.RegistrationListAdapter
import com.pelrania.model.UserRegistrationData
import app.prefs.AlertDialogHelper
import com.mikelau.views.shimmer.ShimmerRecyclerViewX
import com.pelrania.R
import com.pelrania.ui.dashboard.DashboardActivity
import com.pelrania.ui.dashboard.registration.RegistrationListFragment

/**
 * T is unchecked, and each branch casts the value to a list; any id other than 0 or 1 throws as
 * soon as a value arrives.
 */
class RegistrationListObserver<T>(private val id: Int, private val frag: Any, private val adapter: Any): Observer<T> {

    override fun onChanged(obj: T) {
        when (id) {
            0 -> run {
                val listOfRegistrations = obj as List<*>?
                val fragment = frag as RegistrationListFragment
                val swipeContainer: SwipeRefreshLayout = fragment.requireView().findViewById(ResourceIds.swipe_container)
                // Clears the pull-to-refresh spinner that a swipe started, so it does not keep
                // spinning once data has arrived.
                if (swipeContainer.isRefreshing){
                    swipeContainer.isRefreshing = false
                }
                fragment.binding.rvList.hideShimmerAdapter()
                (fragment.activity as DashboardActivity).showDisclaimer()
                // A null emission throws here, after the spinner and shimmer have already been
                // dealt with.
                if (listOfRegistrations!!.isEmpty()) {
                    fragment.requireView().findViewById<AppCompatTextView>(ResourceIds.tv_no_data).visibility =
                        View.VISIBLE
                    fragment.requireView().findViewById<ShimmerRecyclerViewX>(ResourceIds.rv_list).visibility =
                        View.GONE
                } else {
                    fragment.requireView().findViewById<AppCompatTextView>(ResourceIds.tv_no_data).visibility =
                        View.GONE
                    fragment.requireView()
                        .findViewById<ShimmerRecyclerViewX>(ResourceIds.rv_list).visibility =
                        View.VISIBLE
                    (adapter as RegistrationListAdapter).submitList(
                        listOfRegistrations as List<UserRegistrationData>?)
                }
            }
            1 -> {
                val listOfRegistrations = obj as List<*>?
                val fragment = frag as RegistrationListFragment
                // An empty result with no filter applied falls through both branches, so the
                // adapter keeps its previous list.
                if (listOfRegistrations!!.isEmpty()&&fragment.filterApplied) {
                    // The flag is reset before the alert, so a second empty emission does not show
                    // the dialog again.
                    fragment.filterApplied=false
                    AlertDialogHelper.showDialog(
                        fragment.activity!!,
                        fragment.getString(R.string.data_not_found),
                        fragment.getString(R.string.no_data_in_filter),
                        R.string.str_ok,
                        null,
                        true)
                } else if (listOfRegistrations.isNotEmpty()) {
                    // filterData must be set whenever a non-empty filtered list arrives, or this
                    // line throws.
                    val filterData = fragment.filterData!!
                    fragment.loadFilteredRegistrations(
                        filterData.userId,
                        filterData.profileId,
                        filterData.tdmTerritoryId,
                        filterData.ceTerritoryId,
                        filterData.distributorId,
                        filterData.routeTypeId,
                        filterData.statusId
                    )
                    (adapter as RegistrationListAdapter).submitList(
                        listOfRegistrations as List<UserRegistrationData>?)
                }
                // Runs on every id-1 emission, whichever branch above was taken.
                val swipeContainer: SwipeRefreshLayout = fragment.requireView().findViewById(ResourceIds.swipe_container)
                if (swipeContainer.isRefreshing){
                    swipeContainer.isRefreshing = false
                }
            }
            else -> throw NullPointerException()
        }
    }

}
