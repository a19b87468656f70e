package app.dashboard.registration.listeners

import android.view.View
import com.pelrania.ui.dashboard.DashboardActivity

class DialogDismissClickListener(var observer: RegistrationAlertObserver) : View.OnClickListener {
    override fun onClick(view: View?) {
        observer.fragment.dialog.dismiss()
        observer.fragment.activity!!.let {
            (it as DashboardActivity).setUpdatePending(true)
            (h.a.a.a.a.a(observer.fragment)).c()
        }
    }

}
