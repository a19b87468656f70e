/*
 * Shows an alert with the server's message when a deactivation response arrives, and stores the
 * dialog on the fragment so DashboardRedirectListener can dismiss it later.
 */
package app.dashboard.registration.listeners

import androidx.lifecycle.Observer
import com.pelrania.R
import com.pelrania.model.DeActivePsrResponse
import app.prefs.AlertDialogHelper
import com.pelrania.ui.dashboard.registration.ReAssignDetailFragment

class DeactivePsrObserver(val fragment: ReAssignDetailFragment) : Observer<DeActivePsrResponse>{
    override fun onChanged(t: DeActivePsrResponse?) {
        fragment.dialog = AlertDialogHelper.showDialog(fragment.activity!!,fragment.getString(R.string.reassign_alert), t!!.message, R.string.str_ok, DashboardRedirectListener(this), true)
    }
}
