/*
 * Reacts to each announcement response by showing either the no-data text or the list, then
 * rebuilding the list adapter and stopping any swipe refresh. It reads views through the
 * fragment's root view and writes the adapter into the fragment's binding, so it must only run
 * while that view exists, because requireView throws otherwise.
 */
package announcement.list

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.ResourceIds
import com.pelrania.model.AnnouncementResponse
import com.pelrania.ui.dashboard.announcement.AnnouncementListFragment

internal class AnnouncementResponseObserver(private val fragment: AnnouncementListFragment) :
    Observer<AnnouncementResponse> {
    override fun onChanged(response: AnnouncementResponse) {
        // A null or empty list shows the no-data text and hides the list; data itself must be
        // non-null or the !! throws.
        if (response.data!!.announcementList.isNullOrEmpty()) {
            fragment.requireView().findViewById<AppCompatTextView>(ResourceIds.tv_no_data).visibility =
                View.VISIBLE
            fragment.requireView().findViewById<RecyclerView>(ResourceIds.rvAnnouncement).visibility =
                View.GONE
        } else {
            fragment.requireView().findViewById<AppCompatTextView>(ResourceIds.tv_no_data).visibility =
                View.GONE
            fragment.requireView().findViewById<RecyclerView>(ResourceIds.rvAnnouncement).visibility =
                View.VISIBLE
        }
        // A new adapter is built on every response from the activity, the fragment's item listener
        // and its lifecycle; it is null when the fragment has no activity.
        fragment.binding.adapter = fragment.activity?.let {
            AnnouncementAdapter(
                it,
                fragment.itemListener, fragment.lifecycle
            )
        }
        fragment.binding.adapter!!.submitList(response.data!!.announcementList)
        // Stops the spinner only when a pull-to-refresh started this load.
        if (fragment.requireView().findViewById<SwipeRefreshLayout>(ResourceIds.swipe_container).isRefreshing) fragment.requireView()
            .findViewById<SwipeRefreshLayout>(ResourceIds.swipe_container).isRefreshing = false
    }

}
