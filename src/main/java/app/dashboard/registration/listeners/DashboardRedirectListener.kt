/*
 * Closes the alert that DeactivePsrObserver showed, marks the notification as opened on the
 * hosting DashboardActivity, and then relaunches DashboardActivity as the root of a new task.
 */
package app.dashboard.registration.listeners

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelrania.R
import com.pelrania.ui.dashboard.DashboardActivity

class DashboardRedirectListener(val dialogOwner: DeactivePsrObserver) : View.OnClickListener {
    override fun onClick(v: View) {
        (dialogOwner.fragment.activity!!as DashboardActivity).setNotificationOpened(true)
        dialogOwner.fragment.dialog.dismiss()
        val activity = dialogOwner.fragment.activity!!
        val intent = Intent(activity, DashboardActivity::class.java)
        intent.putExtra("bundle", null as Bundle?)
        // Together these flags clear the existing task, so the relaunched dashboard is the only
        // activity left in it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
        activity.overridePendingTransition(
            R.anim.push_in_from_left,
            R.anim.push_out_to_right
        )
    }
}
