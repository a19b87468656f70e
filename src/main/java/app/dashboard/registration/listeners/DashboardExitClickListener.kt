/*
 * Handles the OK press on the approval result dialog by dismissing the dialog, marking the
 * dashboard as needing an update and going back.
 */
package app.dashboard.registration.listeners

import android.view.View
import com.pelrania.ui.dashboard.DashboardActivity

class DashboardExitClickListener(var observer: RegistrationResultObserver) : View.OnClickListener {
    override fun onClick(view: View?) {
        observer.fragment.dialog?.dismiss()
        observer.fragment.activity!!.let {
            (it as DashboardActivity).setUpdatePending(true)
            it.onBackPressed()
        }
    }

}
