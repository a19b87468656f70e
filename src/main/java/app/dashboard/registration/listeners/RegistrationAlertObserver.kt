/*
 * Shows a registration success alert on every emission and keeps the dialog on the fragment so
 * DialogDismissClickListener can close it. It then clears the permission request flag.
 */
package app.dashboard.registration.listeners

import androidx.lifecycle.Observer
import app.prefs.AlertDialogHelper
import com.pelrania.R
import com.pelrania.ui.dashboard.registration.CERegistrationFragment

class RegistrationAlertObserver(var fragment: CERegistrationFragment) : Observer<Any> {

    override fun onChanged(o: Any) {
        fragment.dialog = AlertDialogHelper.showDialog(
            fragment.activity!!,
            fragment.getString(R.string.registration_alert),
            fragment.getString(R.string.user_registered),
            R.string.str_ok,
            DialogDismissClickListener(this),
            true
        )
        fragment.isPermissionRequested = false
    }

}
