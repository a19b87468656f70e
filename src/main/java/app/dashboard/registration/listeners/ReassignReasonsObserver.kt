/*
 * Appends each response's ID proof list to the fragment's idProofList. Repeated emissions add to
 * the existing entries rather than replacing them.
 */
package app.dashboard.registration.listeners

import androidx.lifecycle.Observer
import com.pelrania.model.IdProofTypeResponse
import com.pelrania.ui.dashboard.registration.ReAssignDetailFragment

class ReassignReasonsObserver(val fragment: ReAssignDetailFragment) : Observer<IdProofTypeResponse>{

    override fun onChanged(t: IdProofTypeResponse?) {
        fragment.idProofList.addAll(t!!.data!!.idProofList!!)
    }
}
