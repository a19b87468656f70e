/*
 * Reacts to a successful check-in on the PSR dashboard. It clears the pending photo, shows the
 * server's message in a dialog, and locks the check-in button. It then reloads user data and stops
 * any refresh spinner.
 */
package app.dashboard.psr.listeners

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.prefs.AlertDialogHelper
import com.pelrania.R
import com.pelrania.model.PsrRegistrationResponse
import com.pelrania.ui.dashboard.psr.PSRDashboardFragment

class PsrRegistrationObserver(private val fragment: PSRDashboardFragment) : Observer<PsrRegistrationResponse> {
    override fun onChanged(serviceResponse: PsrRegistrationResponse) {
        fragment.photoFile = null

        // Throws if the fragment is no longer attached to an activity.
        AlertDialogHelper.showDialog(fragment.activity!!,
            fragment.getString(R.string.alert_check_in),
            serviceResponse.message, R.string.str_ok, null, true)

        fragment.disableCheckInButton()
        fragment.fillUserData()

        val refresh = fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container)
        if (refresh.isRefreshing) {
            fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container).isRefreshing = false
        }
    }
}
