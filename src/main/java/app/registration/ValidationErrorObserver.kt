/*
 * An observer that shows an ErrorEvent on the matching field of DistributorDetailsFragment. For
 * PHONE, NAME and OTP it focuses the mobile, name or OTP field and sets the event's msg as that
 * field's error. OTP_SEND only changes the OTP button text to resend_otp. Null values and every
 * other step change nothing.
 */
package app.registration

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import app.core.ResourceIds
import app.core.state.ErrorEvent
import app.core.state.LoginStep
import com.pelrania.R
import com.pelrania.ui.dashboard.distributorRegistration.DistributorDetailsFragment

internal class ValidationErrorObserver<T>(val fragment: DistributorDetailsFragment) : Observer<T> {
    override fun onChanged(t: T) {
        t?.let {
            // t is already non-null here. Casting to ErrorEvent? throws ClassCastException for any
            // other type.
            val event = t as ErrorEvent?
            event?.let {
                // The when expression returns the field that should carry the error. Branches that
                // leave early skip the error line below.
                val view = when (it.error) {
                    LoginStep.PHONE -> (fragment
                        .findCachedViewById(ResourceIds.et_mobile) as AppCompatEditText)
                        .apply {
                            requestFocus()
                        }
                    LoginStep.NAME -> (fragment
                        .findCachedViewById(ResourceIds.et_name) as AppCompatEditText).apply {
                            requestFocus()
                        }
                    LoginStep.OTP -> (fragment
                        .findCachedViewById(ResourceIds.et_otp) as AppCompatEditText).apply {
                            requestFocus()
                        }
                    // A bare return is allowed inside the inline let lambdas and exits onChanged,
                    // so no error text is set for this step.
                    LoginStep.OTP_SEND -> {
                        (fragment.findCachedViewById(ResourceIds.tv_send_otp) as AppCompatTextView).text =
                            fragment.getString(R.string.resend_otp)
                        return
                    }
                    else -> return@let
                }
                // msg is read as a string resource id and resolved through the fragment.
                view.error = fragment.getString(event.msg)
            }
        }
    }
}
