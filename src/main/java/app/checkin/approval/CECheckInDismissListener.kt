/*
 * Closes the fragment's dialog when the view it is set on is clicked.
 */
package app.checkin.approval

import android.view.View
import com.pelrania.ui.dashboard.checkInApproval.CECheckInViewFragment

/**
 *  @see CECheckInViewFragment
 */
class CECheckInDismissListener(private val fragment: CECheckInViewFragment) : View.OnClickListener{

    override fun onClick(v: View?) {
        fragment.dialog.dismiss()
    }
}
