/*
 * Casts each emitted value to PsrParticularDetail and sets it on the fragment's binding, so the
 * layout refreshes from it. It then binds a click handler on the profile photo view with the
 * detail's picture. requireView throws if the fragment has no view.
 */
package app.lifecycle

import androidx.lifecycle.Observer
import com.makeramen.roundedimageview.RoundedImageView
import com.pelrania.model.PsrParticularDetail
import com.pelrania.ui.dashboard.lifecyclemanagement.TakeLastActionFragment
import app.common.util.CoreUtils
import app.core.ResourceIds

class PsrDetailObserver<T>(private val fragment: TakeLastActionFragment) : Observer<T> {
    override fun onChanged(t: T) {
        val result = t as PsrParticularDetail
        fragment.getBinding().psrParticularDetail = result
        CoreUtils.bindClickHandler(
            fragment.requireView().findViewById<RoundedImageView>(ResourceIds.iv_psr_photo),
            result.psrProfilePic
        )
    }
}
