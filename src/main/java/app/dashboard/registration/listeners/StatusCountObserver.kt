/*
 * Shows registration status counts on the list screen. It reveals the status bar and writes the
 * vacant, approval pending, rejected and registered counts into their text views. It then fills a
 * formatted line from dbCount and routeCount.
 */
package app.dashboard.registration.listeners

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.pelrania.R
import com.pelrania.model.StatusCountResponse
import com.pelrania.ui.dashboard.registration.RegistrationListFragment

class StatusCountObserver(var fragment: RegistrationListFragment) : Observer<Any> {

    override fun onChanged(o: Any) {
        val response = o as StatusCountResponse
        val llStatus = fragment.requireView().findViewById<LinearLayout>(R.id.ll_status)
        llStatus.visibility = View.VISIBLE
        val vacantTextView = fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_vacant)
        // Only the first report entry is read. An empty report list throws
        // IndexOutOfBoundsException, and null data or a null list throws NullPointerException.
        vacantTextView.text = response.data!!.psrStatusCountReport!![0].vacantCount.toString()

        val approvalPendingTextView = fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_approval_pending)
        approvalPendingTextView.text = response.data!!.psrStatusCountReport!![0].approvalPendingCount.toString()

        val rejectedTextView = fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_rejected)
        rejectedTextView.text = response.data!!.psrStatusCountReport!![0].rejectedCount.toString()

        val registerTextView = fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_register)
        registerTextView.text = response.data!!.psrStatusCountReport!![0].registeredCount.toString()

        val dbRouteTextView = fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_db_route_count)
        // The db_route_count string takes two arguments, dbCount first and routeCount second, both
        // passed as text.
        dbRouteTextView.text = fragment.getString(
            R.string.db_route_count,
            response.data!!.psrStatusCountReport!![0].dbCount.toString(),
            response.data!!.psrStatusCountReport!![0].routeCount.toString()
        )
    }

}
