/*
 * Unchecks every option in the filter dialog's announcement-type and month sections.
 */
package announcement.list

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.view.iterator
import com.pelrania.ui.dashboard.announcement.AnnouncementListFragment

internal class DialogClearAllClickListener(private val fragment: AnnouncementListFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Each child is cast to AppCompatCheckBox, so any other view type in these containers
        // makes the cast throw.
        for (child in fragment.dialogBinding.llAnnouncement) {
            (child as AppCompatCheckBox).isChecked = false
        }
        for (child in fragment.dialogBinding.llMonth) {
            (child as AppCompatCheckBox).isChecked = false
        }
    }
}
