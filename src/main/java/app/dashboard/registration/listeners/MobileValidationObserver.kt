/*
 * Applies the server's mobile number check to the registration form. A flag reading true means the
 * number is already registered, so verification is cleared, an alert is shown and the server
 * message appears under the field. Otherwise the number counts as verified, the error is hidden
 * and the OTP button text is reset.
 */
package app.dashboard.registration.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import app.prefs.AlertDialogHelper
import com.pelrania.R
import com.pelrania.model.PsrMobileValidationsResponse
import com.pelrania.ui.dashboard.registration.CERegistrationFragment

class MobileValidationObserver(var fragment: CERegistrationFragment) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        val response = o as PsrMobileValidationsResponse.PsrMobValidateItem
        // toBoolean is true only for "true" in any letter case, so any other text counts as a free
        // number. A null flag throws.
        if (response.flag!!.toBoolean()) {
            fragment.isMobileVerified = false
            AlertDialogHelper.showDialog(
                fragment.activity!!,
                "",
                fragment.getString(R.string.mobile_already_registered),
                R.string.str_ok,
                null,
                true
            )

            fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_error_mobile_number).visibility = View.VISIBLE
            fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_error_mobile_number).text = response.msg
        } else {
            fragment.isMobileVerified = true
            fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_error_mobile_number).visibility = View.GONE
            fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_error_mobile_number).text = ""
            fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_send_otp).text = fragment.getString(R.string.send_otp)
        }
    }

}
