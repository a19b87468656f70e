/*
 * Binds a registered user's detail into RegisteredUserFragment and sets click handlers on the
 * profile photo and the ID proof photo, each with its own picture value.
 */
package app.dashboard.registration.listeners

import androidx.lifecycle.Observer
import app.common.util.CoreUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.pelrania.R
import com.pelrania.model.PsrParticularDetail
import com.pelrania.ui.dashboard.registration.RegisteredUserFragment

class RegisteredUserDetailObserver(val fragment : RegisteredUserFragment) : Observer<PsrParticularDetail?> {
    override fun onChanged(t: PsrParticularDetail?) {
        fragment.binding.detail = t
        val imageProfile = fragment.requireView().findViewById<RoundedImageView>(R.id.iv_psr_photo)
        // The detail is bound before this line, so a null value reaches the binding before t!!
        // throws.
        CoreUtils.bindClickHandler(imageProfile, t!!.psrProfilePic)
        val imageProof = fragment.requireView().findViewById<RoundedImageView>(R.id.iv_psr_id_photo)
        CoreUtils.bindClickHandler(imageProof, t.psrIdProofPic)
    }
}
