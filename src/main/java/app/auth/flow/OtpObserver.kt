/*
 * Stores each OTP received on the activity, together with the current time in milliseconds.
 */
package app.auth.flow

import androidx.lifecycle.Observer
import com.pelrania.ui.authentication.EnterOTPActivity
import java.util.Calendar

class OtpObserver(private val activity: EnterOTPActivity) : Observer<String> {
    override fun onChanged(otpValue: String) {
        activity.otp = otpValue
        activity.otpSentTime = Calendar.getInstance().timeInMillis
    }
}
