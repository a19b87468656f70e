/*
 * An observer that resets the entry form of DistributorDetailsFragment whenever any value arrives;
 * the value itself is ignored. It empties the name, mobile and OTP fields, calls the fragment's
 * prepareUserData, and then sets the OTP button text back to send_otp. The fragment's view must
 * exist when it fires.
 */
package app.registration

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.pelrania.R
import com.pelrania.ui.dashboard.distributorRegistration.DistributorDetailsFragment
import app.core.ResourceIds

internal class FormResetObserver<T>(val fragment: DistributorDetailsFragment) : Observer<T> {
    override fun onChanged(t: T) {
        (fragment.findCachedViewById(ResourceIds.et_name) as AppCompatEditText).setText("")
        (fragment.findCachedViewById(ResourceIds.et_mobile) as AppCompatEditText)
            .setText("")
        (fragment.findCachedViewById(ResourceIds.et_otp) as AppCompatEditText).setText("")
        fragment.prepareUserData()
        (fragment.findCachedViewById(ResourceIds.tv_send_otp) as AppCompatTextView).text =
            fragment.getString(R.string.send_otp)
    }
}
