/*
 * Picking a suggestion marks a search as pending, then fetches announcements with the fragment's
 * current category and month ids and the chosen suggestion's text, which it takes from the adapter
 * by position.
 */
package announcement.list

import android.view.View
import android.widget.AdapterView
import com.pelrania.ui.dashboard.announcement.AnnouncementListFragment

internal class SuggestionClickListener(private val fragment: AnnouncementListFragment) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        fragment.searchPending = true
        fragment.fetchAnnouncements(
            fragment.announcementIds,
            fragment.monthIds,
            fragment.autoCompleteAdapter.getItem(position)!!
        )
    }
}
