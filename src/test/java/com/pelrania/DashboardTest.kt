/*
 * Robolectric tests of DashboardActivity cover moving between screens from the drawer and the
 * header, the drawer items each profile sees, the notification badge and logout. dashboard commits
 * a session for user 101 of type 1 with an empty profile_types list, then builds and sets up the
 * activity. The drawer test builds a second activity after committing a type 2 session and checks
 * both against the same list of item ids.
 */
package com.pelrania

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.Navigation
import app.dashboard.psr.listeners.PsrNotificationCountObserver
import app.prefs.PreferenceUtils
import com.pelrania.model.NotificationCountResponse
import com.pelrania.ui.authentication.UserSelectionActivity
import com.pelrania.ui.dashboard.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DashboardTest : AppTest() {

    /**
     * A getter, so each access asks PreferenceUtils for its instance again instead of keeping one
     * value.
     */
    private val prefs get() = PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).preferences!!

    private fun dashboard(): DashboardActivity {
        // profile_types starts as "[]". The logout test expects the same value afterwards.
        signedIn(101, "1", "9876543210").putString("profile_types", "[]").commit()
        return Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
    }

    @Test
    fun menuOpensScreensAndHeaderGoesBack() {
        val activity = dashboard()
        val nav = Navigation.findNavController(activity, R.id.nav_dashboard)
        assertEquals(R.id.psrDashboardFragment, nav.currentDestination!!.id)
        activity.findViewById<View>(R.id.ivLeft).performClick()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer)
        // The drawer opens with an animation. Advancing the looper one second lets it run,
        // computeScroll applies the settled position, and a final idle runs whatever that posts
        // before isDrawerOpen is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        drawer.computeScroll()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(drawer.isDrawerOpen(android.view.Gravity.START))

        activity.findViewById<View>(R.id.tv_menu_announcement).performClick()
        waitFor { nav.currentDestination!!.id == R.id.announcementFragment }
        // On the announcement screen the same left header icon leads back to the dashboard home.
        activity.findViewById<View>(R.id.ivLeft).performClick()
        waitFor { nav.currentDestination!!.id == R.id.psrDashboardFragment }
    }

    @Test
    fun drawerShowsEachProfileItsItems() {
        val items = listOf(R.id.tv_menu_registration, R.id.tv_menu_checkin, R.id.tv_menu_sales_checkin, R.id.tv_menu_distributor,
            R.id.tv_menu_lifecycle, R.id.tv_menu_announcement)
        fun shown(activity: DashboardActivity) = items.map { activity.findViewById<View>(it).visibility == View.VISIBLE }
        // User 101 of type 1 sees only sales check-in and announcement. User 201 of type 2 sees
        // every item except sales check-in.
        assertEquals(listOf(false, false, true, false, false, true), shown(dashboard()))
        signedIn(201, "2").commit()
        assertEquals(listOf(true, true, false, true, true, true), shown(Robolectric.buildActivity(DashboardActivity::class.java).setup().get()))
    }

    @Test
    fun badgeWithoutACountIsHiddenAndNotLowered() {
        val activity = dashboard()
        val badge = activity.findViewById<TextView>(R.id.tvBadge)
        // The badge first shows a count of 1.
        waitFor { badge.text.toString() == "1" }
        // An empty NotificationCount is passed straight to the observer, and the badge is hidden.
        PsrNotificationCountObserver(activity).onChanged(NotificationCountResponse.NotificationCount())
        assertEquals(View.GONE, badge.visibility)
        activity.setBadgeText("")
        activity.decrementBadge()
        // After decrementBadge on empty text, the badge is still empty and GONE, so no count is
        // made up from a missing one.
        assertEquals("" to View.GONE, badge.text.toString() to badge.visibility)
    }

    @Test
    fun logoutClearsTheSessionAndReturnsToSelection() {
        val activity = dashboard()
        activity.findViewById<View>(R.id.tv_logout).performClick()
        // The next screen may start asynchronously. peek waits without removing the intent, which
        // nextStartedActivity reads next.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(UserSelectionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // After logout the login flag and the user id read as their defaults.
        assertEquals(false, prefs.getBoolean("isLogin", false))
        assertEquals(0, prefs.getInt("pref_user_id", 0))
        assertEquals("[]", prefs.getString("profile_types", ""))
        assertTrue(activity.isFinishing)
    }
}
