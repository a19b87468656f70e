/*
 * Fills the registration form from a loaded particular detail. It binds the detail, asks the view
 * model for id proof types and loads previews of the profile and id proof photos.
 */
package app.dashboard.registration.listeners

import androidx.lifecycle.Observer
import app.common.util.CoreUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.pelrania.R
import com.pelrania.model.PsrParticularDetail
import com.pelrania.ui.dashboard.registration.CERegistrationFragment

class ParticularDetailObserver(private var fragment: CERegistrationFragment) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        val response = o as PsrParticularDetail
        fragment.binding.psrParticularDetail = response
        // The detail is bound before the fetch, so a types result handled by IdProofListObserver
        // can find it and preselect the stored type.
        fragment.viewModel.fetchIdProofTypes()
        val roundedCapturedImageView = fragment.requireView().findViewById<RoundedImageView>(R.id.iv_captured_image)
        CoreUtils.loadMediaPreview(roundedCapturedImageView, response.psrProfilePic)

        val roundedProofImageView = fragment.requireView().findViewById<RoundedImageView>(R.id.iv_captured_id_proof)
        CoreUtils.loadMediaPreview(roundedProofImageView, response.psrIdProofPic)
    }

}
