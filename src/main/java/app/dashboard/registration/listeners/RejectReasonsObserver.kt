/*
 * Appends every emitted id proof list to the fragment's list, so repeated emissions add up.
 * Missing data or a missing list throws.
 */
package app.dashboard.registration.listeners

import androidx.lifecycle.Observer
import com.pelrania.model.IdProofTypeResponse
import com.pelrania.ui.dashboard.registration.ApprovalAwaitedFragment

class RejectReasonsObserver(private var fragment: ApprovalAwaitedFragment) : Observer<Any> {

    override fun onChanged(o: Any) {
        val response = o as IdProofTypeResponse
        fragment.idProofList.addAll(response.data!!.idProofList!!)
    }

}
