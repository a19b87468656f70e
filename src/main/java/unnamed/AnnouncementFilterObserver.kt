/*
 * Builds the announcement filter dialog over two emissions, which share state through fields on
 * AnnouncementListFragment. The first stores the type filter data and starts loading the months.
 * The second builds a borderless dialog pinned to the top of the screen with no dimming behind it.
 * It saves that dialog and its binding on the fragment, fills the type and month sections, and
 * gives each of five controls a listener that receives the fragment.
 */
package unnamed

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.Observer
import app.databinding.AnnouncementFilterDialogBinding
import announcement.list.DialogCategorySectionClickListener
import announcement.list.DialogMonthSectionClickListener
import announcement.list.DialogApplyFiltersClickListener
import announcement.list.DialogCloseClickListener
import announcement.list.DialogClearAllClickListener
import com.pelrania.R
import com.pelrania.model.FilterDataResponse
import com.pelrania.ui.dashboard.announcement.AnnouncementListFragment

/**
 * id chooses the step: 0 saves the type filter list and loads months; 1 builds the filter dialog
 * from both lists.
 */
class AnnouncementFilterObserver(private val id: Int,private val fragment: AnnouncementListFragment): Observer<FilterDataResponse> {

    override fun onChanged( filteredData: FilterDataResponse) {
        when (id) {
            0 -> {
                fragment.filterData = filteredData
                // Loading the months should emit again through an observer with id 1, which
                // expects filterData to be set already.
                fragment.viewModel.loadFilterData("https://backend.example/api/Announcements/monthmaster")
            }
            1 -> {
                // Throws if the months arrive before an id-0 observer has stored the type list.
                val filterData = fragment.filterData!!
                // The dialog needs the fragment's activity, so a detached fragment throws here.
                val dialog=Dialog(fragment.activity!!, R.style.CustomDialog1)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                val window = dialog.window
                val wlp = window!!.attributes
                // A transparent window background lets the inflated layout's own shape and corners
                // show instead of the default dialog frame.
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                wlp.gravity = Gravity.TOP
                // The AND with the inverted mask clears only the FLAG_DIM_BEHIND bit and keeps the
                // other flags, so the screen behind stays undimmed.
                wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
                window.attributes.y = 170 // Vertical dialog distance from top
                // Writing the parameters back makes the window apply the gravity and flag changes
                // made above.
                window.attributes = wlp
                dialog.setCanceledOnTouchOutside(false)
                // Stored on the fragment so the click listeners can reach the dialog and its
                // binding later.
                fragment.dialog=dialog
                fragment.dialogBinding=AnnouncementFilterDialogBinding.inflate(LayoutInflater.from(fragment.context))
                fragment.dialog.setContentView(fragment.dialogBinding.root)
                // Type choices go into llAnnouncement and months into llMonth, using the list
                // saved when id was 0.
                fragment.populateFilters(filterData, fragment.dialogBinding.llAnnouncement)
                // Here filteredData is the month response from this emission, not the type list.
                fragment.populateFilters(filteredData,fragment.dialogBinding.llMonth)

                // Every listener is given the fragment rather than the dialog, so each one works
                // through the fragment's dialog and dialogBinding fields.
                fragment.dialogBinding.tvCategory.setOnClickListener(
                        DialogCategorySectionClickListener(
                                fragment))

                fragment.dialogBinding.tvMonth.setOnClickListener(
                        DialogMonthSectionClickListener(
                                fragment))

                fragment.dialogBinding.ivClose.setOnClickListener(
                        DialogCloseClickListener(
                                fragment))

                fragment.dialogBinding.btnAgree.setOnClickListener(
                        DialogApplyFiltersClickListener(
                                fragment))

                fragment.dialogBinding.tvClearAll.setOnClickListener(
                        DialogClearAllClickListener(
                                fragment))

            }
            else -> throw NullPointerException()
        }
    }

}
