/*
 * Shows the re-assign list result on ReAssignFragment. It stops the shimmer placeholder, then
 * either shows the no-data text or shows the list and passes the items to the binding's adapter.
 */
package app.dashboard.registration.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.mikelau.views.shimmer.ShimmerRecyclerViewX
import com.pelrania.R
import com.pelrania.model.ReAssignResponse
import com.pelrania.ui.dashboard.registration.ReAssignFragment

class ReAssignListObserver constructor(val fragment: ReAssignFragment) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // At runtime this checks only that the value is a List, not its element type. A null value
        // throws here.
        val list = t as List<ReAssignResponse.ReAssignData?>
        fragment.requireView().findViewById<ShimmerRecyclerViewX>(R.id.userListing).hideShimmerAdapter()
        if (list.isEmpty()) {
            fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_no_data).visibility = View.VISIBLE
            fragment.requireView().findViewById<ShimmerRecyclerViewX>(R.id.userListing).visibility = View.GONE
        } else {
            fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_no_data).visibility = View.GONE
            fragment.requireView().findViewById<ShimmerRecyclerViewX>(R.id.userListing).visibility = View.VISIBLE
            // An empty result skips submitList, so the adapter keeps its earlier items while the
            // list is hidden.
            fragment.binding.adapter!!.submitList(list)
        }
    }
}
