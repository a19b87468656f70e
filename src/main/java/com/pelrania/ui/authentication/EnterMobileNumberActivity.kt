/*
 * Collects a user's mobile number, requests an OTP through LoginViewModel and saves login details
 * to preferences. Launch parameters come from a "bundle" extra: distributor_name for display, and
 * distributor_code and userTypeID for the request. Clicking the OTP button first asks for
 * READ_PHONE_STATE if it is missing. requestOtp then builds a LoginRequest, calls login and stores
 * a device identifier. Field errors arrive through mobileLoginState, and login responses arrive
 * through loginResponse, which MobileNumberObserver handles.
 */
package com.pelrania.ui.authentication

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.core.ResourceIds
import app.core.base.BaseViewModelActivity
import app.databinding.EnterMobileNumberBinding
import app.prefs.PreferenceUtils
import app.core.state.ErrorEvent
import app.core.state.LoginStep
import app.auth.flow.MobileNumberObserver
import app.auth.viewmodel.LoginViewModel
import com.pelrania.R
import com.pelrania.annotation.Layout
import com.pelrania.model.LoginRequest
import com.pelrania.model.LoginResponse

@Layout(R.layout.activity_enter_mobile_number)
class EnterMobileNumberActivity : BaseViewModelActivity<LoginViewModel>() {

    lateinit var binding: EnterMobileNumberBinding
    /**
     * Device identifier from readDeviceId, reset on each requestOtp and also saved as "pref_imei";
     * it stays empty until the first request.
     */
    var imei = ""
    /**
     * Shown in tvName; it stays empty when the bundle has no distributor_name.
     */
    var distributorName = ""

    override fun createViewModel(): LoginViewModel =
        ViewModelProvider(this).get(LoginViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = bindLayout() as EnterMobileNumberBinding

        initViews()

        if (intent != null && intent.getBundleExtra("bundle")!!.getString("distributor_name") != null) {
            distributorName = intent.getBundleExtra("bundle")!!.getString("distributor_name")!!
            binding.tvName.text = distributorName
        }

        // phoneObserver is a property initialised during construction, so it already exists here
        // even though it is declared below onCreate.
        viewModel.mobileLoginState.observe(this, phoneObserver)
        viewModel.loginResponse.observe(this, MobileNumberObserver(this))

    }

    private val phoneObserver = Observer<ErrorEvent> { event ->
        event?.let {
            // Only PHONE errors are shown, as an inline error on the mobile field; event.msg is a
            // string resource id passed to getString.
            when (it.error) {
                LoginStep.PHONE -> {
                    findViewById<AppCompatEditText>(ResourceIds.et_mobile_number).requestFocus()
                    findViewById<AppCompatEditText>(ResourceIds.et_mobile_number).error =
                        getString(event.msg)
                }

                else -> {}
            }
        }
    }

    fun requestOtp() {

        val request = LoginRequest()
        request.userMobile =
            findViewById<AppCompatEditText>(ResourceIds.et_mobile_number).text.toString().trim()
        // "0" is sent when the bundle has no distributor_code.
        request.distributorCode = "0"

        if (intent != null && intent.getBundleExtra("bundle") != null
        ) {
            // A missing userTypeID becomes the text "null", because toString on a null String?
            // returns that.
            request.profileId =
                intent.getBundleExtra("bundle")?.getString("userTypeID").toString()
        }

        if (intent != null && intent.getBundleExtra("bundle")!!.getString("distributor_code") != null
        ) {
            request.distributorCode =
                intent.getBundleExtra("bundle")!!.getString("distributor_code")!!
        }

        viewModel.login(request)

        // The device id is read and stored only after login is called; it is not part of the
        // request.
        imei = readDeviceId()
        PreferenceUtils.getInstance(this).putString("pref_imei", imei)
    }

    /**
     * Stores only the first user entry's userId, as an Int under "pref_user_id", and skips
     * silently when data, userData, that entry or its id is null. The profile id and the trimmed
     * mobile number are written regardless.
     */
    fun saveLoginData(response: LoginResponse) {
        response.data?.let { data ->
            data.userData?.let { userData ->
                userData[0]?.let {
                    it.userId?.let {
                        PreferenceUtils.getInstance(this).preferences!!.edit().putInt("pref_user_id", it.toInt()).apply()
                    }
                }

            }
        }

        PreferenceUtils.getInstance(this).putString(
            "pref_profile_id",
            intent.getBundleExtra("bundle")!!.getString("userTypeID").toString()
        )
        PreferenceUtils.getInstance(this).putString(
            "pref_mobile",
            findViewById<AppCompatEditText>(ResourceIds.et_mobile_number).text.toString().trim()
        )
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.btn_back -> {
                finish()
            }
            R.id.btn_otp -> {

                // Without READ_PHONE_STATE, the permission is requested with code 42 and the OTP
                // request waits for onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_PHONE_STATE),
                        42)
                } else {
                    requestOtp()
                }
            }
        }
    }

    // Uses ANDROID_ID on Android 10+ or when the telephony device id is unavailable
    @SuppressLint("HardwareIds")
    private fun readDeviceId(): String {
        val deviceUniqueIdentifier: String
        // From Android 10 (Q) on, only ANDROID_ID is used; below that, the telephony id is used
        // when READ_PHONE_STATE is granted and the id is non-null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            deviceUniqueIdentifier = Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
        } else {
            val tm =
                getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val deviceId = if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) tm.deviceId else null

            if (null != deviceId) {
                deviceUniqueIdentifier = deviceId

            } else {
                deviceUniqueIdentifier = Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
            }
        }

        return deviceUniqueIdentifier
    }

    public override fun onRequestPermissionsResult(requestCode: Int, permissions:Array<out String>, grantResults:IntArray) {
        // Calls requestOtp for code 42 whatever the grant result; if permission was denied,
        // readDeviceId falls back to ANDROID_ID below Android 10.
        if (requestCode == 42) {
            requestOtp()
        }
    }
}
