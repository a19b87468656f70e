/*
 * Reacts to each change of search text: an emptied field after a search reloads through
 * fetchAnnouncements(), while non-empty text not already among the suggestions goes to the
 * debouncer under the search key.
 */
package announcement.list

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import app.core.ResourceIds
import com.pelrania.ui.dashboard.announcement.AnnouncementListFragment

internal class SearchQueryHandler(private val fragment: AnnouncementListFragment) :
    (String) -> Unit {
    override fun invoke(input: String) {
        if (fragment.requireView().findViewById<AppCompatAutoCompleteTextView>(ResourceIds.et_searchview).text.isEmpty()
            && fragment.searchPending
        ) {
            fragment.fetchAnnouncements()
        } else if (input.isNotEmpty()) {
            if (!fragment.autoCompleteAdapter.items.contains(input)) {
                fragment.stringDebouncer.track("search", input)
            }
        }
    }
}
