package app.bell.notification

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import app.core.ResourceIds
import com.mikelau.views.shimmer.ShimmerRecyclerViewX
import com.pelrania.model.BellNotificationResponse
import com.pelrania.ui.dashboard.bellNotification.BellNotificationFragment

/**
 * @see BellNotificationFragment
 */
class BellNotificationObserver(val fragment: BellNotificationFragment) : Observer<List<BellNotificationResponse.NotificationData>> {

    override fun onChanged(t: List<BellNotificationResponse.NotificationData>?) {
        // A null list and an empty list are handled the same way: the "no data" text is shown and
        // the list is hidden.
        if (t.isNullOrEmpty()){
            (fragment.requireView().findViewById<View>(ResourceIds.tv_no_data) as AppCompatTextView).visibility = View.VISIBLE
            (fragment.requireView().findViewById<View>(ResourceIds.notificationList) as ShimmerRecyclerViewX).visibility = View.GONE
        } else {
            (fragment.requireView().findViewById<View>(ResourceIds.tv_no_data) as AppCompatTextView).visibility = View.GONE
            (fragment.requireView().findViewById<View>(ResourceIds.notificationList) as ShimmerRecyclerViewX).visibility = View.VISIBLE
        }
        // This runs in both branches with the list as received, even when it is null. Nothing
        // happens if the binding has no adapter.
        fragment.binding.adapter?.submitList(t)
    }
}
