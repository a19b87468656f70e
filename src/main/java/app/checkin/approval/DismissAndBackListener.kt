/*
 * Dismisses the check-in alert dialog, then sends the activity back from the approval screen.
 */
package app.checkin.approval

import android.view.View

class DismissAndBackListener(private val observer: CheckInAlertObserver) : View.OnClickListener {
    override fun onClick(v: View?) {
        observer.fragment.dialog!!.dismiss()
        observer.fragment.activity!!.onBackPressed()
    }
}
