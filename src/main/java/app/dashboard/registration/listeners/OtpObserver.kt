/*
 * Stores each OTP string the observed source emits on the registration fragment, replacing any
 * earlier value.
 */
package app.dashboard.registration.listeners

import androidx.lifecycle.Observer
import com.pelrania.ui.dashboard.registration.CERegistrationFragment

class OtpObserver(private var fragment: CERegistrationFragment) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        val response = o as String
        fragment.generatedOtp = response
    }
}
