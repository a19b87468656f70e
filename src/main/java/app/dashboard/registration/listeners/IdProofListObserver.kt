/*
 * Receives the id proof types for the registration form and hands them to the fragment for
 * display. When a detail is already bound, it also records the id of the matching type.
 */
package app.dashboard.registration.listeners

import androidx.lifecycle.Observer
import com.pelrania.model.IdProofTypeResponse
import com.pelrania.ui.dashboard.registration.CERegistrationFragment

class IdProofListObserver(var fragment: CERegistrationFragment) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        val response = o as List<IdProofTypeResponse.IdProofList>
        fragment.showIdProofList(response)

        // Preselects the id proof type already stored in the loaded detail
        if (fragment.binding.psrParticularDetail != null) {
            for (idProofItem in response) {
                if (fragment.binding.psrParticularDetail!!.psrIdProofType.equals(
                        idProofItem.idProofType,
                        ignoreCase = true
                    )
                ) {
                    // The first case-insensitive match wins. With no match, idProofTypeId keeps
                    // its previous value, and a null idProofId throws.
                    fragment.idProofTypeId = idProofItem.idProofId!!
                    break
                }
            }
        }

    }
}
