/*
 * Checks a typed mobile number on the detail fragment. A ten-digit number starting with 6, 7, 8 or
 * 9 is sent to the view model. A ten-digit number with any other first digit shows a local error.
 * Any other length only resets verification.
 */
package app.dashboard.registration.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.pelrania.R
import com.pelrania.model.PsrMobileValidationsRequest
import com.pelrania.ui.dashboard.registration.ReAssignDetailFragment

class MobileInputValidator(val fragment: ReAssignDetailFragment) : (String?) -> Unit {
    override fun invoke(number: String?) {
        if(number!!.length == 10) {
            if (number.startsWith("6") || number.startsWith("7") || number.startsWith("8") || number.startsWith("9")) {
                val mobileRequest = PsrMobileValidationsRequest()
                mobileRequest.psrMobile = number
                // This path leaves isMobileVerified as it was, so it keeps its earlier value until
                // something else sets it.
                fragment.viewModel.validatePsrMobile(mobileRequest)
            }else{
                fragment.isMobileVerified = false
                fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_error_mobile_number).visibility = View.VISIBLE
                fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_error_mobile_number).text = fragment.getString(R.string.please_enter_valid_mobile_number)
                return
            }
        }else{
            // Input of any other length just marks the number unverified and shows no message.
            fragment.isMobileVerified = false
        }
        // Only the valid-prefix and wrong-length paths reach here, and both clear any earlier
        // error. For example, "9876543210" clears the message, while "5876543210" returns early
        // and keeps it visible.
        fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_error_mobile_number).visibility = View.GONE
        fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_error_mobile_number).text = ""
    }
}
