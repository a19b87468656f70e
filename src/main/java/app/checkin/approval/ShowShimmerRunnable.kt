package app.checkin.approval

import android.view.View
import com.pelrania.ui.dashboard.checkInApproval.CECheckInViewFragment

/**
 * Posted by CECheckInViewFragment 50 ms after its view is made: shows the list's shimmer
 * placeholder until CheckInListObserver hides it when the check-ins arrive.
 */
class ShowShimmerRunnable(private val fragment: CECheckInViewFragment) : Runnable {
    override fun run() {
        // An answer that came sooner has already filled the list (or shown the empty text).
        if (fragment.binding.adapter?.itemCount == 0 && fragment.binding.rvList.visibility == View.VISIBLE)
            fragment.binding.rvList.showShimmerAdapter()
    }
}
