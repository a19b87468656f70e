/*
 * Handles pull-to-refresh on the registration list. The fragment's filter is cleared before
 * reloading so the load runs unfiltered, and then the dashboard's stored filter is cleared too.
 */
package app.dashboard.registration.listeners

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelrania.ui.dashboard.DashboardActivity
import com.pelrania.ui.dashboard.registration.RegistrationListFragment

class RegistrationRefreshListener(private var fragment: RegistrationListFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.filterData = null
        fragment.loadRegistrations()
        (fragment.activity as DashboardActivity).setFilterData(null)
    }

}
