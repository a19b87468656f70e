/*
 * Checks one registration input string at a time for a fragment and updates that fragment's error
 * labels. The mode picks the field: mobile number, name or OTP. Only the mobile branch does real
 * checking and can send a validation request to the view model.
 */
package unnamed

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.core.ResourceIds
import com.pelrania.R
import com.pelrania.model.PsrMobileValidationsRequest
import com.pelrania.ui.dashboard.registration.CERegistrationFragment

/**
 * The fragment is held as Any and cast inside each branch, and a mode other than 0, 1 or 2 throws.
 */
class RegistrationFieldValidator(
    private val mode: Int,
    private val fragment: Any
) : (String) -> Unit {
    override fun invoke(data: String) {
        when (mode) {
            0 -> {
                // For example, "5123456789" shows the error, "9123456789" sends a request, and
                // "912" only clears the verified flag.
                if (data.length == 10) {
                    if (!data.startsWith("6") &&
                        !data.startsWith("7") &&
                        !data.startsWith("8") &&
                        !data.startsWith("9")
                    ) {
                        (fragment as CERegistrationFragment).isMobileVerified = false
                        fragment.requireView().findViewById<AppCompatTextView>(ResourceIds.tv_error_mobile_number).visibility =
                            View.VISIBLE
                        fragment.requireView().findViewById<AppCompatTextView>(ResourceIds.tv_error_mobile_number).text =
                            fragment.getString(R.string.please_enter_valid_mobile_number)
                        // Returning here keeps the error label visible instead of hiding it below.
                        return
                    } else {
                        val request = PsrMobileValidationsRequest()
                        request.psrMobile = data
                        (fragment as CERegistrationFragment).viewModel.validatePsrMobile(request)
                    }
                } else {
                    (fragment as CERegistrationFragment).isMobileVerified = false
                }
                // This is reached for a valid prefix or a length other than ten, and it hides any
                // earlier error.
                fragment.requireView().findViewById<AppCompatTextView>(ResourceIds.tv_error_mobile_number).visibility =
                    View.GONE
                fragment.requireView().findViewById<AppCompatTextView>(ResourceIds.tv_error_mobile_number).text =
                    ""
            }
            // Any input to the name field clears its error label.
            1 -> {
                (fragment as CERegistrationFragment).requireView().findViewById<AppCompatTextView>(ResourceIds.tv_error_name).visibility =
                    View.GONE
            }
            // Any input to the OTP field likewise hides its error label.
            2 -> {
                (fragment as CERegistrationFragment).requireView().findViewById<AppCompatTextView>(ResourceIds.tv_error_otp).visibility =
                    View.GONE
            }
            else -> throw NullPointerException()
        }

    }
}
