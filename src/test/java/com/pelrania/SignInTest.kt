/*
 * Drives the sign-in screens under Robolectric. Each test builds an activity, fills fields and
 * clicks through the small helpers, then checks toasts, snackbars, field errors, started intents
 * and saved preferences. Screens get their inputs as string extras inside one Bundle stored under
 * "bundle", which is also how the started intents are read back. Calls the screens make are
 * answered by the server that AppTest provides, and some tests edit that server's store before
 * starting a screen. waitFor polls for results that arrive off the main flow.
 */
package com.pelrania

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ActivityUserSelectionBinding
import app.prefs.PreferenceUtils
import com.pelrania.ui.authentication.DistributorCodeActivity
import com.pelrania.ui.authentication.DistributorMobileNumberActivity
import com.pelrania.ui.authentication.EnterMobileNumberActivity
import com.pelrania.ui.authentication.EnterOTPActivity
import com.pelrania.ui.authentication.UserSelectionActivity
import com.pelrania.ui.dashboard.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SignInTest : AppTest() {

    /**
     * A getter rather than a stored value, so each use fetches the shared instance again; the !!
     * fails the test at once if no preferences are there.
     */
    private val prefs get() = PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).preferences!!

    private fun <T : Activity> start(type: Class<T>, vararg extras: Pair<String, String>): T {
        // Every pair becomes a string extra of one Bundle; for example, start(X, "userTypeID" to
        // "7") gives an intent whose "bundle" holds userTypeID = "7".
        val bundle = Bundle().apply { extras.forEach { putString(it.first, it.second) } }
        return Robolectric.buildActivity(type, Intent(RuntimeEnvironment.getApplication(), type).putExtra("bundle", bundle)).setup().get()
    }

    private fun snackbar(activity: Activity): String? =
        activity.window.decorView.rootView.findViewById<TextView>(R.id.snackbar_text)?.text?.toString()

    private fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    private fun clickRow(list: RecyclerView, position: Int) {
        // A RecyclerView binds no rows until it is measured and laid out, so without this
        // findViewHolderForAdapterPosition returns null; only rows that fit in 1080x1920 get
        // holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // An index of -1, from an indexOfFirst that found nothing, makes the !! fail here.
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun profileTypeChoiceOpensItsScreen() {
        val activity = Robolectric.buildActivity(UserSelectionActivity::class.java).setup().get()
        val adapter = (activity.viewBinding as ActivityUserSelectionBinding).adapter!!
        waitFor { adapter.currentList.isNotEmpty() }
        assertEquals("v1.0", activity.findViewById<TextView>(R.id.tv_version).text.toString())

        // With no row chosen, submit shows a toast and starts nothing.
        click(activity, R.id.btn_submit)
        assertEquals("Please select user type", ShadowToast.getTextOfLatestToast())

        val list = activity.findViewById<RecyclerView>(R.id.rv_user_type)
        clickRow(list, adapter.currentList.indexOfFirst { it.profileId == 1 })
        clickRow(list, adapter.currentList.indexOfFirst { it.profileId == 7 })
        // Choosing profile 7 after profile 1 leaves exactly one row selected, so the choice is
        // single.
        assertEquals(1, adapter.currentList.count { it.isSelected == true })
        click(activity, R.id.btn_submit)
        // nextStartedActivity removes the intent it returns, so the check further down sees only
        // the start that follows.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(DistributorCodeActivity::class.java.name, next.component!!.className)
        assertEquals("7", next.getBundleExtra("bundle")!!.getString("userTypeID"))

        clickRow(list, adapter.currentList.indexOfFirst { it.profileId == 1 })
        click(activity, R.id.btn_submit)
        assertEquals(EnterMobileNumberActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(prefs.getString("profile_types", "")!!.contains("Distributor"))
    }

    /** Starts the selection screen once the store lists [storeVersion]; waits for the version check. */
    private fun checkedAgainstStore(storeVersion: String): UserSelectionActivity {
        // Sets current_version on the first store_apps entry; the store page returns that value
        // when the entry's package matches the ?id= of the request.
        server.store().list("store_apps")[0].asJsonObject.addProperty("current_version", storeVersion)
        val activity = Robolectric.buildActivity(UserSelectionActivity::class.java).setup().get()
        val checked = CountDownLatch(1)
        // The serial executor runs tasks one at a time, so this countdown runs only after the
        // tasks queued before it. Waiting on it holds the test until then, for at most 10 seconds.
        AsyncTask.SERIAL_EXECUTOR.execute { checked.countDown() }
        checked.await(10, TimeUnit.SECONDS)
        waitFor { (activity.viewBinding as ActivityUserSelectionBinding).adapter!!.currentList.isNotEmpty() }
        return activity
    }

    @Test
    fun storeVersionOtherThanTheAppsAsksForTheUpdate() {
        // The store version "1.0" matches the app's "v1.0", so no dialog appears and submit still
        // reaches the toast.
        val current = checkedAgainstStore("1.0")
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        click(current, R.id.btn_submit)
        assertEquals("Please select user type", ShadowToast.getTextOfLatestToast())

        // With "1.1" the second screen shows an Update dialog that cannot be dismissed by
        // cancelling.
        checkedAgainstStore("1.1")
        val dialog = ShadowAlertDialog.getLatestAlertDialog()!!
        assertEquals("Update" to "New Update is available", shadowOf(dialog).title.toString() to shadowOf(dialog).message.toString())
        assertEquals("Update", dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        assertFalse(shadowOf(dialog).isCancelable)
    }

    @Test
    fun expiredSessionIsClearedAndLoggedInUserSkipsSelection() {
        // loginTime is 2 * 3,600,000 ms = 7,200,000 ms in the past, old enough for the session to
        // count as expired.
        prefs.edit().putBoolean("isLogin", true).putString("pref_imei", "device").putLong("loginTime", System.currentTimeMillis() - 2 * 3600_000L).commit()
        val expired = Robolectric.buildActivity(UserSelectionActivity::class.java).setup().get()
        // An expired session restarts the selection screen, clears isLogin and keeps pref_imei.
        assertEquals(UserSelectionActivity::class.java.name, shadowOf(expired).nextStartedActivity.component!!.className)
        assertEquals(false, prefs.getBoolean("isLogin", false))
        assertEquals("device", prefs.getString("pref_imei", ""))

        // A loginTime of now counts as a live session, so the screen goes straight to the
        // dashboard.
        prefs.edit().putBoolean("isLogin", true).putLong("loginTime", System.currentTimeMillis()).commit()
        val loggedIn = Robolectric.buildActivity(UserSelectionActivity::class.java).setup().get()
        assertEquals(DashboardActivity::class.java.name, shadowOf(loggedIn).nextStartedActivity.component!!.className)
    }

    @Test
    fun distributorCodeIsChecked() {
        val activity = start(DistributorCodeActivity::class.java, "userTypeID" to "7")
        click(activity, R.id.btn_next)
        waitFor { snackbar(activity) == "Please enter distributor code" }

        type(activity, R.id.et_distributor_code, "NOPE")
        click(activity, R.id.btn_next)
        // "NOPE" is not a known code, so the screen shows the invalid-code message rather than the
        // empty-field one.
        waitFor { snackbar(activity) == "Please enter valid distributor code" }

        type(activity, R.id.et_distributor_code, "DB1001")
        click(activity, R.id.btn_next)
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val bundle = shadowOf(activity).nextStartedActivity.getBundleExtra("bundle")!!
        // The name comes from the server's record for DB1001.
        assertEquals("Shree Ganesh Traders", bundle.getString("distributor_name"))
        assertEquals("DB1001", bundle.getString("distributor_code"))
    }

    @Test
    fun mobileNumberIsValidatedThenLookedUp() {
        // The granted permission and the ANDROID_ID let the screen read a device id before it
        // looks up the number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val activity = start(EnterMobileNumberActivity::class.java, "userTypeID" to "1")
        val field = activity.findViewById<EditText>(R.id.et_mobile_number)
        // "5876543210" has ten digits yet is rejected, just as the five-digit "98765" is.
        for ((input, error) in listOf("" to "Please enter mobile number", "5876543210" to "Please enter a valid mobile number", "98765" to "Please enter a valid mobile number")) {
            type(activity, R.id.et_mobile_number, input)
            click(activity, R.id.btn_otp)
            waitFor { field.error?.toString() == error }
            // Both of the last two cases show the same text. Clearing the error stops the third
            // wait from passing on the second case's message.
            field.error = null
        }

        type(activity, R.id.et_mobile_number, "9000000001")
        click(activity, R.id.btn_otp)
        // The number is well formed but unknown, so the lookup itself sets the error.
        waitFor { field.error?.toString() == "Mobile number not registered" }

        type(activity, R.id.et_mobile_number, "9876543210")
        click(activity, R.id.btn_otp)
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(EnterOTPActivity::class.java.name, next.component!!.className)
        assertEquals(4, next.getBundleExtra("bundle")!!.getString("otp")!!.length)
        // 101 is the user id the server keeps for 9876543210.
        assertEquals(101, prefs.getInt("pref_user_id", 0))
        click(activity, R.id.btn_back)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun distributorMobileNumberLeadsToOtp() {
        val activity = start(DistributorMobileNumberActivity::class.java)
        click(activity, R.id.btn_generate_otp)
        waitFor { snackbar(activity) == "Please enter mobile number" }
        type(activity, R.id.et_mobile_number, "9822012345")
        click(activity, R.id.btn_generate_otp)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(EnterOTPActivity::class.java.name, next.component!!.className)

        // No code was sent yet: submit asks for a resend, and the resend gets one for this number.
        val otp = Robolectric.buildActivity(EnterOTPActivity::class.java, next).setup().get()
        // No code has been sent to this screen yet, so submit asks for a resend.
        click(otp, R.id.btn_otp)
        waitFor { snackbar(otp) == "OTP is expire please click on resend button" }
        click(otp, R.id.tv_resend)
        // The resend fills otp with a 4-digit code for the number passed along.
        waitFor { otp.otp.length == 4 }
    }

    @Test
    fun otpIsCheckedResentAndLogsIn() {
        // Presets the profile, user id and mobile number that the login on this screen reads.
        prefs.edit().putString("pref_profile_id", "1").putInt("pref_user_id", 101).putString("pref_mobile", "9876543210").commit()
        val activity = start(EnterOTPActivity::class.java, "otp" to "1111", "mobile_number" to "9876543210")
        type(activity, R.id.et_otp, "2222")
        click(activity, R.id.btn_otp)
        waitFor { snackbar(activity) == "Enter correct OTP" }

        // Moving the send time 21 minutes back makes the correct code "1111" count as expired.
        activity.otpSentTime -= 21 * 60_000L
        type(activity, R.id.et_otp, "1111")
        click(activity, R.id.btn_otp)
        waitFor { snackbar(activity) == "OTP is expire please click on resend button" }

        click(activity, R.id.tv_resend)
        // The resend replaces otp and sets a new send time, checked on the next line.
        waitFor { activity.otp != "1111" }
        assertNotEquals(0L, activity.otpSentTime)

        // Typing the new code within its time lets the login go through.
        type(activity, R.id.et_otp, activity.otp)
        click(activity, R.id.btn_otp)
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(DashboardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(prefs.getBoolean("isLogin", false))
        // The login saves the mobile number and sets isLogin.
        assertEquals("9876543210", prefs.getString("loginUserMobiles", ""))
    }
}
