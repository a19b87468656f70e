/*
 * Runs the OTP entry step of login. The expected OTP and mobile number come from the launching
 * intent's "bundle" extra, and the send time is recorded when the screen opens. When the user
 * submits a code within 20 minutes and it matches, the login is stored in preferences, a Firebase
 * instance ID is requested, and a UserData record goes to viewModel.recordLogin, with the known
 * mobiles passed to LoginResultObserver. Resend calls requestOtp, whose results reach the
 * OtpObserver registered in onCreate.
 */
package com.pelrania.ui.authentication

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import app.core.ResourceIds
import app.core.base.BaseViewModelActivity
import app.auth.flow.TokenCompleteListener
import app.auth.flow.LoginResultObserver
import app.auth.flow.OtpObserver
import app.auth.viewmodel.LoginViewModel
import app.prefs.PreferenceUtils
import com.google.firebase.iid.FirebaseInstanceId
import com.pelrania.R
import com.pelrania.annotation.Layout
import com.pelrania.model.UserData
import java.util.Calendar

@Layout(R.layout.activity_enter_otp)
class EnterOTPActivity : BaseViewModelActivity<LoginViewModel>() {
    /**
     * Stays 0 when the bundle holds no OTP, so the elapsed time becomes the whole epoch time and
     * submitting always hits the expiry message.
     */
    internal var otpSentTime: Long = 0
    internal var otp: String = ""

    override fun createViewModel(): LoginViewModel {
        return ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViews()

        val bundle = intent?.getBundleExtra("bundle")
        if (intent != null &&  bundle!= null) {
            otp = bundle.getString("otp", "")
            // The window starts when this screen opens with an OTP, not when the server sent it.
            if (bundle.getString("otp") != null) otpSentTime = Calendar.getInstance().timeInMillis

            findViewById<AppCompatTextView>(ResourceIds.tv_message).text = getString(R.string.otp_message, bundle.getString("mobile_number").toString())
        }

        // Registered once here, before any resend click, so every requestOtp result is delivered
        // to OtpObserver.
        viewModel.otpLiveData.observe(this, OtpObserver(this))
    }

    override fun onClick(v: View) {
        super.onClick(v)

        when (v.id) {
            R.id.btn_otp -> {
                val elapsed = Calendar.getInstance().timeInMillis - otpSentTime
                // Integer division truncates, so 1,199,999 ms gives 19 and passes, while 1,200,000
                // ms gives 20 and is treated as expired.
                val minute = elapsed / 60000

                // The OTP is valid for 20 minutes after it was sent
                if (minute < 20) {
                    val input = findViewById<AppCompatEditText>(ResourceIds.et_otp).text.toString().trim()
                    // Only the typed input is trimmed, and letters match in either case.
                    if (input.equals(otp, true)) {
                        PreferenceUtils.getInstance(this).preferences!!.edit().putBoolean("isLogin", true).apply()
                        PreferenceUtils.getInstance(this).preferences!!.edit().putLong("loginTime", Calendar.getInstance().timeInMillis).apply()



                        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(TokenCompleteListener(this))

                        val mobile = intent?.getBundleExtra("bundle")!!.getString("mobile_number").toString()
                        val mobilesString = PreferenceUtils.getInstance(this).preferences!!.getString("loginUserMobiles", "")
                        val mobiles = mutableListOf<String>()
                        // Stored mobiles form a comma-separated string, so "111, 222" becomes
                        // ["111", "222"]. An empty stored value yields one empty entry.
                        mobilesString!!.split(",").forEach {
                            mobiles.add(it.trim())
                        }

                        if (!mobiles.contains(mobile)) {
                            mobiles.add(mobile)
                        }
                        var obj = UserData()
                        var profId = PreferenceUtils.getInstance(this).preferences!!.getString("pref_profile_id", "0")
                        // The stored profile id must be a numeric string, and the default "0"
                        // gives 0.
                        var id = profId?.toInt()
                        obj.userId = PreferenceUtils.getInstance(this).preferences!!.getInt("pref_user_id", 0)
                        obj.profileId = id
                        obj.userMobile = PreferenceUtils.getInstance(this).preferences!!.getString("pref_mobile", "0")
                        // A missing package entry is caught so that appVersion falls back to an
                        // empty string.
                        var pInfo = try {
                            this.packageManager.getPackageInfo(this.packageName, 0)
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                            null
                        }

                        obj.appVersion = pInfo?.versionName ?: ""
                        obj.mobModelNumber = Build.MODEL
                        obj.imeiNumber = PreferenceUtils.getInstance(this).preferences!!.getString("pref_imei", "")

                        viewModel.recordLogin(obj)
                        // The merged mobiles list is handed to the observer that handles the
                        // record-login response.
                        viewModel.loginRecordResponse.observe(this, LoginResultObserver(this, mobiles))

                    } else {
                        // Hides the soft keyboard for whichever view has focus before the error
                        // snackbar is shown.
                        currentFocus?.let {
                            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(it.windowToken, 0)
                        }
                        viewModel.showSnackbar("Enter correct OTP")
                    }
                } else {
                    viewModel.showSnackbar("OTP is expire please click on resend button")
                }
            }
            R.id.tv_resend -> {
                var obj = UserData()
                // Resend sets psrMobile from the same bundle number, not userMobile as the login
                // record does.
                obj.psrMobile = intent?.getBundleExtra("bundle")!!.getString("mobile_number").toString() 
                val profileId = PreferenceUtils.getInstance(this).preferences!!.getString("pref_profile_id" , "0")
                obj.profileId = profileId?.toInt()
                viewModel.requestOtp(obj)
            }

            R.id.btn_back -> finish()
        }
    }
}
