/*
 * Reacts to a loaded particular detail on the approval-awaited screen. It binds the detail into
 * the fragment's data binding and attaches click handling to the profile and id proof photos. A
 * flag in the response then decides whether a grouped set of views or a notes text is shown.
 */
package app.dashboard.registration.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import app.common.util.CoreUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.pelrania.R
import com.pelrania.model.PsrParticularDetail
import com.pelrania.ui.dashboard.registration.ApprovalAwaitedFragment

class ApprovalAwaitedDetailObserver(var fragment: ApprovalAwaitedFragment) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        // The cast throws ClassCastException on null or on any other type, so the observed source
        // has to emit PsrParticularDetail values.
        val response = o as PsrParticularDetail
        fragment.binding.psrDetail = response

        val roundedPsrImageView = fragment.requireView().findViewById<RoundedImageView>(R.id.iv_psr_photo)
        CoreUtils.bindClickHandler(roundedPsrImageView, response.psrProfilePic)

        val roundedIdProofImageView = fragment.requireView().findViewById<RoundedImageView>(R.id.iv_psr_id_photo)
        CoreUtils.bindClickHandler(roundedIdProofImageView, response.psrIdProofPic)

        // A missing flag counts as false
        if (java.lang.Boolean.parseBoolean(response.arButtonShowFlag)){
            // Only the text "true", in any letter case, reaches this branch, which shows the group
            // and hides the notes.
            val group = fragment.requireView().findViewById<Group>(R.id.group)
            group.visibility = View.VISIBLE

            val tvNotes = fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_notes)
            tvNotes.visibility = View.GONE
        }else{
            // Any other flag text, including null, lands here. After each change exactly one of
            // the group and the notes is visible.
            fragment.requireView().findViewById<Group>(R.id.group).visibility = View.GONE
            val tvNotes = fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_notes)
            tvNotes.visibility = View.VISIBLE
        }


    }
}
