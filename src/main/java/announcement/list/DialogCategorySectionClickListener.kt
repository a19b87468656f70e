/*
 * Toggles the filter dialog's category section through the fragment, passing the section's
 * container and its header text view.
 */
package announcement.list

import android.view.View
import com.pelrania.ui.dashboard.announcement.AnnouncementListFragment

internal class DialogCategorySectionClickListener(private val fragment: AnnouncementListFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        fragment.toggleSection(
            fragment.dialogBinding.llAnnouncement!!,
            fragment.dialogBinding.tvCategory
        )
    }
}
