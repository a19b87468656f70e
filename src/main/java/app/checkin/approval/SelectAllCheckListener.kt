/*
 * Keeps an "All" checkbox in step with the other distributor checkboxes in llDistributor. Checking
 * or unchecking All sets every box to match, and unchecking any other box unchecks All.
 */
package app.checkin.approval

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.view.iterator
import app.databinding.DialogFilterCheckinBinding

/**
 * 'All' check listener
 */
class SelectAllCheckListener(private val checkBox: AppCompatCheckBox,
                             private val binding: DialogFilterCheckinBinding) : View.OnClickListener {

    /**
     * A checkbox toggles before its click listener runs, so isChecked here is already the new
     * state.
     */
    override fun onClick(v: View?) {
        // a box other than 'All' was clicked
        if (!checkBox.text.toString().equals("All", ignoreCase = true)){
            // unchecking it also unchecks 'All'
            if (!checkBox.isChecked){
                // Every child of llDistributor is cast to AppCompatCheckBox, so any other view
                // there throws ClassCastException, and checking the last unchecked box does not
                // re-check All.
                for (view in binding.llDistributor) {
                    if ((view as AppCompatCheckBox).text.toString().equals("All", ignoreCase = true)){
                        view.isChecked = false
                        break
                    }
                }
            }
        } else {
            // 'All' was clicked: every box takes its state
            for (view in binding.llDistributor) {
                if (checkBox.isChecked){
                    (view as AppCompatCheckBox).isChecked = true
                } else {
                    (view as AppCompatCheckBox).isChecked = false
                }
            }
        }
    }
}
