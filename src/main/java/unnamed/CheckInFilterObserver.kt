/*
 * Turns two data streams into a check-in filter dialog, with the mode value choosing which step
 * runs; any other mode throws. Mode 0 stores the status filter data on the fragment and asks its
 * view model to search distributors for the fragment's profile and user. Mode 1 takes the
 * distributor result and builds a dialog with one checkbox per status and per distributor. Mode 1
 * relies on mode 0 having run first, because it reads the stored filterData.
 */
package unnamed

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import app.databinding.DialogFilterCheckinBinding
import com.pelrania.R
import com.pelrania.model.FilterDataResponse
import com.pelrania.model.UserData
import com.pelrania.ui.dashboard.checkInApproval.CECheckInViewFragment
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import app.checkin.approval.SelectAllCheckListener

/**
 * One observer type serves two streams of a CECheckInViewFragment, chosen by mode; any other mode
 * throws.
 */
class CheckInFilterObserver<T>(private val mode: Int, private val owner: CECheckInViewFragment) :
    Observer<T> {
    /**
     * The generic data is cast to FilterDataResponse in both branches, so any other payload type
     * fails with a ClassCastException.
     */
    override fun onChanged(data: T) {
        when (mode) {
            0 -> {
                // Mode 1 reads this stored value back later to build the status checkboxes.
                owner.filterData = data as FilterDataResponse
                val userData = UserData()
                userData.profileId = owner.profileId
                userData.userId = owner.userId
                // The search result is what a mode 1 observer receives, and it becomes the
                // distributor list.
                owner.viewModel.searchDistributors(userData)
            }
            1 -> {
                val filterDataResponse = data as FilterDataResponse
                // This throws if mode 0 has not yet stored a value.
                val checkInFilterData = owner.filterData!!
                val dialog: Dialog = Dialog(owner.activity!!, R.style.CustomDialog1)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                val window: Window? = dialog.window
                val wlp: WindowManager.LayoutParams = window!!.attributes
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                wlp.gravity = Gravity.TOP
                // AND with the inverted flag clears only the dim bit and keeps every other window
                // flag unchanged.
                wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
                // This is a vertical offset from the top gravity, applied through the window's
                // attribute object before the attributes are written back.
                window.attributes.y = 170
                window.attributes = wlp
                // With outside touches ignored, the dialog closes only through the close icon.
                dialog.setCanceledOnTouchOutside(false)
                // A new dialog replaces the fragment's previous one each time this runs, and the
                // click handlers below act on whatever the field holds.
                owner.dialog = dialog
                val bindingFilter = DialogFilterCheckinBinding.inflate(LayoutInflater.from(owner.context))
                owner.dialog.setContentView(bindingFilter.root)
                val checkInStatusLayout = bindingFilter.llCheckInStatus
                // Each checkbox takes its view id from the status id, so selected ids can be read
                // back from the views. A null list, item, id or name throws.
                for (checkInStatus in checkInFilterData.data!!.data!!) {
                    val checkBox = AppCompatCheckBox(owner.activity!!)
                    checkBox.id = checkInStatus!!.id!!
                    checkBox.text = checkInStatus.name!!
                    checkBox.setPadding(20, 20, 20, 20)
                    checkBox.setButtonDrawable(ContextCompat.getDrawable(owner.activity!!, R.drawable.checkbox))
                    val typeface = ResourcesCompat.getFont(owner.activity!!, R.font.nunito_sans_regular)
                    checkBox.typeface = typeface
                    checkInStatusLayout.addView(checkBox)
                }
                val distributorLayout = bindingFilter.llDistributor
                // Distributors get the same styling as statuses plus a click listener that also
                // receives the binding.
                for (distributor in filterDataResponse.data!!.data!!) {
                    val checkBox = AppCompatCheckBox(owner.activity!!)
                    checkBox.id = distributor!!.id!!
                    checkBox.text = distributor.name!!
                    checkBox.setPadding(20, 20, 20, 20)
                    checkBox.setButtonDrawable(ContextCompat.getDrawable(owner.activity!!, R.drawable.checkbox))
                    val typeface = ResourcesCompat.getFont(owner.activity!!, R.font.nunito_sans_regular)
                    // Tapping a distributor keeps "All" in step with the others.
                    checkBox.setOnClickListener(SelectAllCheckListener(checkBox, bindingFilter as DialogFilterCheckinBinding))
                    checkBox.typeface = typeface
                    distributorLayout.addView(checkBox)
                }
                bindingFilter.ivClose.setOnClickListener {
                    owner.dialog.dismiss()
                }
                // The two headers act as tabs: each shows its own list and hides the other.
                bindingFilter.tvCheckInStatus.setOnClickListener {
                    bindingFilter.tvCheckInStatus.setSingleLine()
                    bindingFilter.llCheckInStatus.visibility = View.VISIBLE
                    bindingFilter.llDistributor.visibility = View.GONE
                }
                bindingFilter.tvDistributor.setOnClickListener {
                    bindingFilter.tvCheckInStatus.setSingleLine(false)
                    bindingFilter.llDistributor.visibility = View.VISIBLE
                    bindingFilter.llCheckInStatus.visibility = View.GONE
                }
                // Both actions receive the binding so the fragment can read or clear the
                // checkboxes built above.
                bindingFilter.btnAgree.setOnClickListener { owner.submitSelection(bindingFilter) }
                bindingFilter.tvClearAll.setOnClickListener { owner.resetSelections(bindingFilter) }
            }
            else -> throw NullPointerException()

        }

    }
}
