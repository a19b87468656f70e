/*
 * A function object that validates a typed mobile number before asking the server. A value of
 * exactly ten characters starting with 6, 7, 8 or 9 builds a PsrMobileValidationsRequest and
 * passes it to validateMobile. Any other value marks the mobile as unavailable without a request.
 */
package app.registration

import com.pelrania.model.PsrMobileValidationsRequest
import com.pelrania.ui.dashboard.distributorRegistration.DistributorDetailsFragment

internal class MobileNumberValidator(val fragment: DistributorDetailsFragment) : (String) -> Unit {

    override fun invoke(number: String) {
        // Only the length and the first character are checked. For example, "9876543210" is sent,
        // while "5876543210" or a nine-character value is not.
        if (number.length == 10 && (number.startsWith("6") || number.startsWith(
                "7"
            ) || number.startsWith("8") || number.startsWith("9"))
        ) {
            val request = PsrMobileValidationsRequest()
            request.psrMobile = number
            fragment.viewModel.validateMobile(request)
        } else {
            fragment.isMobileAvailable = false
        }
    }
}
