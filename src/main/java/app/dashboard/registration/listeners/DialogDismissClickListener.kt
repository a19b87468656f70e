/*
 * Handles the OK press on the registration alert by closing the dialog, flagging the dashboard for
 * an update and popping the registration fragment off the navigation stack.
 */
package app.dashboard.registration.listeners

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.pelrania.ui.dashboard.DashboardActivity

class DialogDismissClickListener(var observer: RegistrationAlertObserver) : View.OnClickListener {
    override fun onClick(view: View?) {
        observer.fragment.dialog.dismiss()
        observer.fragment.activity!!.let {
            (it as DashboardActivity).setUpdatePending(true)
            NavHostFragment.findNavController(observer.fragment).navigateUp()
        }
    }

}
