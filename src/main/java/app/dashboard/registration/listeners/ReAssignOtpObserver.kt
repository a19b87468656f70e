/*
 * Stores each emitted OTP string on the fragment's otpValue; a null emission throws.
 */
package app.dashboard.registration.listeners

import androidx.lifecycle.Observer
import com.pelrania.ui.dashboard.registration.ReAssignDetailFragment

class ReAssignOtpObserver(val fragment: ReAssignDetailFragment) : Observer<String?>{
    override fun onChanged(t: String?) {
        fragment.otpValue = t!!
    }
}
