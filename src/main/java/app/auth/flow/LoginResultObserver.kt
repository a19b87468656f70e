/*
 * When the login is recorded, saves the non-empty known mobiles and replaces the whole task with
 * the dashboard.
 */
package app.auth.flow

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import app.prefs.PreferenceUtils
import com.pelrania.R
import com.pelrania.model.LogoutResponse
import com.pelrania.ui.authentication.EnterOTPActivity
import com.pelrania.ui.dashboard.DashboardActivity

/** Once the server has recorded the login, remembers the mobile and opens the dashboard. */
class LoginResultObserver(private val activity: EnterOTPActivity, private val mobiles: MutableList<String>) :
    Observer<LogoutResponse> {
    override fun onChanged(response: LogoutResponse?) {
        // Empty entries are dropped, so ["a", "", "b"] is stored as "a,b". The response itself is
        // never read.
        PreferenceUtils.getInstance(activity).putString("loginUserMobiles", mobiles.filter { it.isNotEmpty() }.joinToString(","))
        val intent = Intent(activity, DashboardActivity::class.java)
        intent.putExtra("bundle", null as Bundle?)
        // CLEAR_TASK together with NEW_TASK empties the back stack, so Back from the dashboard
        // cannot return to the OTP screen.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
        // This must come right after startActivity to animate that transition.
        activity.overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_to_right)
        activity.finish()
    }
}
