/*
 * Handles the login response by either opening the OTP screen or marking the mobile field as
 * unregistered. On success, a new bundle carries the first user entry's OTP and the trimmed typed
 * number to EnterOTPActivity, and the response is then saved through the activity.
 */
package app.auth.flow

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import com.pelrania.R
import com.pelrania.model.LoginResponse
import com.pelrania.ui.authentication.EnterMobileNumberActivity
import com.pelrania.ui.authentication.EnterOTPActivity

@SuppressLint("CheckResult")
class MobileNumberObserver(private val activity: EnterMobileNumberActivity) : Observer<LoginResponse> {

    override fun onChanged(response: LoginResponse) {
        // Only a userId of exactly 0 counts as unregistered. A null id, as when data or userData
        // is null, also goes on to the OTP screen.
        if((response.data?.userData?.get(0)?.userId == null) || (response.data?.userData?.get(0)?.userId != 0)) {
            val bundle = Bundle()
            bundle.putString("otp", response.data?.userData?.get(0)?.otp)
            val mobileNumber = activity.findViewById<AppCompatEditText>(R.id.et_mobile_number)
            bundle.putString("mobile_number", mobileNumber.text.toString().trim())
            val intent = Intent(activity, EnterOTPActivity::class.java)
            intent.putExtra("bundle", bundle)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.push_in_from_left,R.anim.push_out_to_right)
            activity.saveLoginData(response)
        }else
        {
            activity.findViewById<AppCompatEditText>(R.id.et_mobile_number).requestFocus()
            activity.findViewById<AppCompatEditText>(R.id.et_mobile_number).error = activity.getString(R.string.mobile_number_not_registered)
        }
    }

}
