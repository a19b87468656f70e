package app.dashboard.registration.listeners

import androidx.lifecycle.Observer
import com.makeramen.roundedimageview.RoundedImageView
import com.pelrania.R
import com.pelrania.model.ReAssignDetailResponse
import com.pelrania.ui.dashboard.registration.ReAssignDetailFragment

class ReAssignDetailObserver<T>(val fragment: ReAssignDetailFragment) : Observer<ReAssignDetailResponse.ReAssignDetailData>{
    override fun onChanged(t: ReAssignDetailResponse.ReAssignDetailData?) {
        fragment.binding.reAssignDetail = t

        val imageProfile = fragment.requireView().findViewById<RoundedImageView>(R.id.iv_psr_photo)
        // t is bound above even when null. The !! here then throws on a null value.
        c.g.a.b.d.o.q.b(imageProfile, t!!.psrProfilePic)
    }
}
