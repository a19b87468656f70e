/*
 * Puts re-assign detail data into the fragment's binding and attaches a click handler to the
 * profile photo, using the item's psrProfilePic value.
 */
package app.dashboard.registration.listeners

import androidx.lifecycle.Observer
import app.common.util.CoreUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.pelrania.R
import com.pelrania.model.ReAssignDetailResponse
import com.pelrania.ui.dashboard.registration.ReAssignDetailFragment

class ReAssignDetailObserver(val fragment: ReAssignDetailFragment) : Observer<ReAssignDetailResponse.ReAssignDetailData?>{
    override fun onChanged(t: ReAssignDetailResponse.ReAssignDetailData?) {
        fragment.binding.reAssignDetail = t

        val imageProfile = fragment.requireView().findViewById<RoundedImageView>(R.id.iv_psr_photo)
        // The binding is already set when this runs, so a null detail is bound first and then
        // throws at t!!.
        CoreUtils.bindClickHandler(imageProfile, t!!.psrProfilePic)
    }
}
