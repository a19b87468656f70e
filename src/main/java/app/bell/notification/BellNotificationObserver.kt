/*
 * Reacts to each new notification list by showing either the empty-state text or the list view,
 * then hands the list to the fragment's adapter.
 */
package app.bell.notification

import android.view.View
import androidx.lifecycle.Observer
import app.core.ResourceIds
import com.pelrania.model.BellNotificationResponse
import com.pelrania.ui.dashboard.bellNotification.BellNotificationFragment

/**
 * @see BellNotificationFragment
 */
class BellNotificationObserver(val fragment: BellNotificationFragment) : Observer<List<BellNotificationResponse.NotificationData>> {

    override fun onChanged(notifications: List<BellNotificationResponse.NotificationData>?) {
        // A null list, which the view model posts when the response carries no details, is treated
        // the same as an empty one.
        if (notifications.isNullOrEmpty()){
            fragment.requireView().findViewById<View>(ResourceIds.tv_no_data).visibility = View.VISIBLE
            fragment.requireView().findViewById<View>(ResourceIds.notificationList).visibility = View.GONE
        } else {
            fragment.requireView().findViewById<View>(ResourceIds.tv_no_data).visibility = View.GONE
            fragment.requireView().findViewById<View>(ResourceIds.notificationList).visibility = View.VISIBLE
        }
        // Runs after the visibility toggle, and is skipped without error when the binding has no
        // adapter set.
        fragment.binding.adapter?.submitList(notifications)
    }
}
