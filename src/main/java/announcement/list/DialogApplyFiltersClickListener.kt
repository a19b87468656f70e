package announcement.list

import android.view.View
import com.pelrania.ui.dashboard.announcement.AnnouncementListFragment

/**
 * Apply button of the filter dialog. It acts on the fragment's current dialog binding.
 */
internal class DialogApplyFiltersClickListener(private val fragment: AnnouncementListFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Reloads the list with the checked types and months and closes the dialog.
        fragment.applyFilters(fragment.dialogBinding)
    }
}
