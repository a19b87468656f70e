/*
 * Appends the id proof types from each response to the fragment's idProofList.
 */
package app.checkin.approval

import androidx.lifecycle.Observer
import com.pelrania.model.IdProofTypeResponse
import com.pelrania.ui.dashboard.checkInApproval.ApproveRejectFragment

/**
 * spinner values
 */
class IdProofTypeObserver(val fragment: ApproveRejectFragment) : Observer<IdProofTypeResponse>{

    override fun onChanged(t: IdProofTypeResponse) {
        // Repeated emissions append again rather than replace, and a null data block or list
        // throws.
        fragment.idProofList.addAll(t.data!!.idProofList!!)
    }
}
