package announcement.list

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.ResourceIds
import com.pelrania.ui.dashboard.DashboardActivity
import com.pelrania.ui.dashboard.announcement.AnnouncementListFragment

internal class ResetRefreshListener(private val fragment: AnnouncementListFragment) :
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Reloads, clears the search text and the shared filter, then clears and applies the filter
     * dialog if it has been built.
     */
    override fun onRefresh() {
        fragment.fetchAnnouncements()
        fragment.requireView().findViewById<AppCompatAutoCompleteTextView>(ResourceIds.et_searchview)
            .setText("")
        (fragment.activity as DashboardActivity).setCommonFilterData(null);
        // the filter dialog binding only exists once the dialog has been built
        val dialogBinding = try {
            // Reading the lateinit property before it is set throws, which is taken to mean there
            // is no dialog.
            fragment.dialogBinding
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        if (dialogBinding != null) {
            // As if the user tapped Clear all, then Apply.
            fragment.dialogBinding.tvClearAll.performClick(); fragment.dialogBinding.btnAgree.performClick();
        }
    }
}
