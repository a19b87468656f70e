/*
 * Fills the approve/reject screen from a PSR detail. It binds the detail to the fragment's layout
 * and makes each photo open a preview of its own check-in picture. It also greys out and locks the
 * approve and reject buttons when the detail does not allow them.
 */
package app.checkin.approval

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.core.ResourceIds
import app.prefs.ImagePreviewClickListener
import com.pelrania.R
import com.pelrania.model.PsrParticularDetail
import com.pelrania.ui.dashboard.checkInApproval.ApproveRejectFragment

/**
 * detail viewer
 */
class ApproveRejectDetailObserver(val fragment: ApproveRejectFragment) : Observer<PsrParticularDetail> {

    override fun onChanged(t: PsrParticularDetail) {
        //  bind data to view
        fragment.getBinding().psrParticularDetail = t
        //  last check-in picture
        fragment.requireView().findViewById<AppCompatImageView>(ResourceIds.iv_psr_photo).let { it.setOnClickListener(ImagePreviewClickListener(it, t.psrProfileLastCheckInPic)) }
        //  current check-in picture
        fragment.requireView().findViewById<AppCompatImageView>(ResourceIds.iv_psr_id_photo).let { it.setOnClickListener(ImagePreviewClickListener(it, t.psrProfileCheckInPic)) }
        /*
         *   disable approve and reject
         */
        if (!t.arButtonShowFlag.toBoolean()){
            // toBoolean gives true only for "true" in any letter case, so "1", "yes" or null all
            // disable both buttons, and nothing here re-enables them if a later detail allows
            // them.
            fragment.requireView().findViewById<AppCompatButton>(ResourceIds.btn_approve).background = ContextCompat.getDrawable(fragment.activity!!, R.drawable.bg_grey)
            fragment.requireView().findViewById<AppCompatButton>(ResourceIds.btn_reject).background = ContextCompat.getDrawable(fragment.activity!!, R.drawable.bg_grey)
            fragment.requireView().findViewById<AppCompatButton>(ResourceIds.btn_approve).setTextColor(ContextCompat.getColor(fragment.activity!!, R.color.black_4d000000))
            fragment.requireView().findViewById<AppCompatButton>(ResourceIds.btn_reject).setTextColor(ContextCompat.getColor(fragment.activity!!, R.color.black_4d000000))
            // View.setOnClickListener makes a view clickable again, so this lock holds only if no
            // click listener is set on these buttons afterwards.
            fragment.requireView().findViewById<AppCompatButton>(ResourceIds.btn_approve).setClickable(false)
            fragment.requireView().findViewById<AppCompatButton>(ResourceIds.btn_reject).setClickable(false)
        }
    }

}
