/*
 * Registers this device's Firebase instance ID token with the backend once the token request
 * finishes, and only logs a failed request. The stored profile and user ids, the token and the
 * mobile number from the OTP screen's intent bundle are packed into UserData and sent through the
 * activity's view model.
 */
package app.auth.flow

import android.util.Log
import app.prefs.PreferenceUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult
import com.pelrania.model.UserData
import com.pelrania.ui.authentication.EnterOTPActivity

class TokenCompleteListener(private val activity: EnterOTPActivity):
    OnCompleteListener<InstanceIdResult> {
    override fun onComplete(task: Task<InstanceIdResult>) {
        if (!task.isSuccessful) {
            Log.w("FirebaseMessaging","getInstanceId failed", task.exception)
            return
        }
        // Get new Instance ID token
        val token = task.result?.token
        Log.d("FirebaseMessaging","Instance ID token received")
        // The profile id is stored as text and parsed here; when it is absent the default "0"
        // gives 0.
        val profileId = PreferenceUtils.getInstance(activity).
        preferences!!.getString("pref_profile_id","0")?.toInt()
        val userId = PreferenceUtils.getInstance(activity).
        preferences!!.getInt("pref_user_id",0)
        val userData = UserData()
        userData.profileId = profileId
        userData.userId = userId
        userData.deviceToken = token!!
        userData.userMobile = activity.intent.getBundleExtra("bundle")!!.getString("mobile_number").toString()
        activity.viewModel.saveDeviceToken(userData)

    }

}
