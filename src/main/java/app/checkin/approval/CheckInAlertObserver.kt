/*
 * Shows an alert once the check-in update succeeds, storing the dialog on the fragment so its OK
 * button can later dismiss it and leave the screen.
 */
package app.checkin.approval

import androidx.lifecycle.Observer
import app.prefs.AlertDialogHelper
import com.pelrania.R
import com.pelrania.ui.dashboard.checkInApproval.ApproveRejectFragment

/**
 * Alert dialog
 * @see ApproveRejectFragment
 */
class CheckInAlertObserver(val fragment : ApproveRejectFragment): Observer<Boolean> {

    override fun onChanged(t: Boolean) {
        // A false value shows nothing and leaves the screen unchanged.
        if (t){
            //  show alert dialog
            fragment.dialog = AlertDialogHelper.
                showDialog(fragment.activity!!, fragment.getString(R.string.alert_check_in),
                    fragment.getString(R.string.approve_reject_update),
                    R.string.str_ok, DismissAndBackListener(this), true)
        }
    }
}
