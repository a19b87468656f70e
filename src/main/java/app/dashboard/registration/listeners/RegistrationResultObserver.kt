/*
 * Reacts to a registration submission result from the approval-awaited screen. Only a result code
 * of 200 shows an alert with the server message, and the alert is stored on the fragment so
 * DashboardExitClickListener can dismiss it before leaving. Any other code shows nothing.
 */
package app.dashboard.registration.listeners

import androidx.lifecycle.Observer
import app.prefs.AlertDialogHelper
import com.pelrania.R
import com.pelrania.model.PsrRegistrationResponse
import com.pelrania.ui.dashboard.registration.ApprovalAwaitedFragment

class RegistrationResultObserver(val fragment: ApprovalAwaitedFragment) : Observer<Any> {

    override fun onChanged(o: Any) {
        val response = o as PsrRegistrationResponse
        if (response.resultCode == 200) {
            fragment.dialog = AlertDialogHelper.showDialog(
                fragment.activity!!,
                fragment.getString(R.string.alert_awaited_approval),
                response.message,
                R.string.str_ok,
                DashboardExitClickListener(this),
                true
            )
        }
    }
}
