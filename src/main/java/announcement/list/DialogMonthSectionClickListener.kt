/*
 * Toggles the filter dialog's month section through the fragment, passing the section's container
 * and its header text view.
 */
package announcement.list

import android.view.View
import com.pelrania.ui.dashboard.announcement.AnnouncementListFragment

internal class DialogMonthSectionClickListener(private val fragment: AnnouncementListFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        fragment.toggleSection(
            fragment.dialogBinding.llMonth!!,
            fragment.dialogBinding.tvMonth
        )
    }
}
