/*
 * Dismisses the fragment's filter dialog when clicked, leaving the selections made in it
 * untouched.
 */
package announcement.list

import android.view.View
import com.pelrania.ui.dashboard.announcement.AnnouncementListFragment

internal class DialogCloseClickListener(private val fragment: AnnouncementListFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        fragment.dialog.dismiss()
    }
}
