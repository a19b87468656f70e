package app.dashboard.registration.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.pelrania.R
import com.pelrania.model.PsrMobileValidationsResponse
import com.pelrania.ui.dashboard.registration.ReAssignDetailFragment

/**
 * Applies each mobile validation result to the fragment's verified flag and to the error text
 * under the mobile field.
 */
class ReAssignMobileValidationObserver(val fragment: ReAssignDetailFragment) : Observer<PsrMobileValidationsResponse.PsrMobValidateItem?>{
    override fun onChanged(t: PsrMobileValidationsResponse.PsrMobValidateItem?) {
        // flag is a string. toBoolean() is true only for "true" in any case, and any other value
        // takes the else branch. A null flag throws.
        if (t!!.flag!!.toBoolean()) {
            // A true flag marks the number unverified and shows the server's message under the field.
            fragment.isMobileVerified = false
            // requireView() throws if the fragment has no view, so this observer must only fire
            // while the view exists.
            fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_error_mobile_number).visibility = View.VISIBLE
            fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_error_mobile_number).text = t.msg
        }else {
            // Otherwise the number is verified: the error is cleared and the OTP button label is
            // reset.
            fragment.isMobileVerified = true
            fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_error_mobile_number).visibility = View.GONE
            fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_error_mobile_number).text = ""
            // Only this branch resets the send OTP label; the unverified branch leaves it as it
            // was.
            fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_send_otp).text = fragment.getString(R.string.send_otp)
        }
    }
}
