package com.pelrania

import android.content.SharedPreferences
import android.os.Looper
import androidx.core.content.FileProvider
import apistub.ApiServer
import app.prefs.PreferenceUtils
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the API stand-in for each test and points the app at it. */
abstract class AppTest {
    lateinit var server: ApiServer

    @Before
    fun startServer() {
        // Port 0 takes any free port; baseUrl reports the one actually bound.
        server = ApiServer.start(0)
        // Set before each test starts its activities, and cleared in stopServer so no test sees
        // another test's server.
        System.setProperty("api.server", server.baseUrl())
        // FileProvider keeps its roots in a static cache: each test has its own folders.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        // SnackbarManager is a static singleton too: a snackbar an earlier test left showing would hold back this test's.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("api.server")
    }

    /** The prefs of a signed-in user, as the sign-in screens leave them. */
    fun signedIn(userId: Int, profile: String, mobile: String = "9123456780"): SharedPreferences.Editor =
        PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).preferences!!.edit().putBoolean("isLogin", true)
            .putLong("loginTime", System.currentTimeMillis()).putInt("pref_user_id", userId)
            .putString("pref_profile_id", profile).putString("pref_mobile", mobile)

    /** Runs the main looper until the condition holds (answers arrive from Rx's io threads). */
    fun waitFor(condition: () -> Boolean) {
        // A condition still false after 10 seconds fails the test with IllegalStateException.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Runs the main looper first, so results already posted are applied before the
            // condition is read.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            // Pauses 20 ms between polls so io threads can deliver answers.
            Thread.sleep(20)
        }
    }
}
