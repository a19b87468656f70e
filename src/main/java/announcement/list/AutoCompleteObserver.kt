package announcement.list

import androidx.lifecycle.Observer
import com.pelrania.ui.dashboard.announcement.AnnouncementListFragment

/**
 * Puts the suggestions for the typed text into the search field's list and opens it while the
 * field still holds text.
 */
internal class AutoCompleteObserver(private val fragment: AnnouncementListFragment) : Observer<List<String>> {
    override fun onChanged(suggestions: List<String>) {
        // The suggestions replace the previous ones rather than adding to them.
        fragment.autoCompleteAdapter.items.clear()
        fragment.autoCompleteAdapter.items.addAll(suggestions)
        fragment.autoCompleteAdapter.notifyDataSetChanged()
        val searchView = fragment.binding.etSearchview
        // If the field was cleared before the answer came, the list stays closed.
        if (suggestions.isNotEmpty() && searchView.text.isNotEmpty()) searchView.showDropDown()
    }
}
