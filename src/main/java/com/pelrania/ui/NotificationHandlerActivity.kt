/*
 * Routes a notification tap to the dashboard when the stored "isLogin" flag is true, otherwise to
 * user selection, forwarding the notification's extras and then closing itself.
 */
package com.pelrania.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.prefs.PreferenceUtils
import com.pelrania.ui.authentication.UserSelectionActivity
import com.pelrania.ui.dashboard.DashboardActivity

class NotificationHandlerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val preferences = PreferenceUtils.getInstance(this).preferences!!

        // In both branches, intent still means the launching intent, because the new local is only
        // in scope after its declaration.
        val intent = if (preferences.getBoolean("isLogin", false)) {
            Intent(this, DashboardActivity::class.java).apply {
                putExtras(intent.extras!!)
            }
        } else {
            Intent(this, UserSelectionActivity::class.java).also {
                it.putExtras(intent.extras!!)
            }
        }

        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK

        startActivity(intent)
        finish()
    }
}
