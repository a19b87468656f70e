/*
 * Robolectric tests for bell notifications: the list and how each row routes, the unread badge,
 * pushes posted by MyFirebaseMessagingService, and NotificationHandlerActivity forwarding a tapped
 * push. dashboard signs a user in and builds DashboardActivity into the shared activity field. The
 * nav, badge and screen getters read that field each time they are used, so they always follow the
 * dashboard built last. bell opens the list from the header and returns bound row bindings, and
 * open taps one row and reports the destination reached and its arguments. unread asks the app's
 * REST client for the server-side count, so UI and server state can be compared.
 */
package com.pelrania

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import app.base.adapter.BaseBindingAdapter
import app.databinding.ItemBellNotificationBinding
import app.di.DaggerAppComponent
import app.prefs.PreferenceUtils
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import com.pelrania.firebase.MyFirebaseMessagingService
import com.pelrania.model.UserData
import com.pelrania.ui.NotificationHandlerActivity
import com.pelrania.ui.authentication.UserSelectionActivity
import com.pelrania.ui.dashboard.DashboardActivity
import com.pelrania.ui.dashboard.bellNotification.BellNotificationFragment
import com.pelrania.ui.dashboard.checkInApproval.CECheckInViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Bell notifications: the list and its routes, the unread badge, pushes and their taps. */
@RunWith(RobolectricTestRunner::class)
class NotificationTest : AppTest() {
    /**
     * Reassigned on every dashboard call. A test that builds several dashboards works on the
     * latest one from then on.
     */
    lateinit var activity: DashboardActivity
    /**
     * The getters are computed on each read, so they never hold on to an earlier activity or nav
     * controller.
     */
    val app get() = RuntimeEnvironment.getApplication()
    val nav get() = Navigation.findNavController(activity, R.id.nav_dashboard)
    val badge get() = activity.findViewById<TextView>(R.id.tvBadge)
    /** The screen shown in the dashboard's nav host. */
    val screen get() = activity.supportFragmentManager.findFragmentById(R.id.nav_dashboard)!!.childFragmentManager.primaryNavigationFragment

    /**
     * Commits the signed-in state built by signedIn for the given user and profile.
     */
    private fun signIn(userId: Int, profile: String) = signedIn(userId, profile).commit()

    /** The dashboard of a signed-in user. */
    private fun dashboard(userId: Int, profile: String, intent: Intent? = null) {
        // The sign-in is committed before the activity is built so the dashboard starts signed in.
        signIn(userId, profile)
        // An optional intent lets a test start the dashboard the way a tapped push would, with
        // redirection extras attached.
        val controller = Robolectric.buildActivity(DashboardActivity::class.java, intent)
        // activity is assigned from the controller before setup runs.
        activity = controller.get()
        controller.setup()
    }

    /** Opens the bell list from the header, waits for its rows and lays them out. */
    private fun bell(count: Int): List<ItemBellNotificationBinding> {
        // The bell icon sits in the dashboard header, so the list can be opened from any screen in
        // the nav host.
        activity.findViewById<View>(R.id.ivNotification).performClick()
        // The looper is idled so the navigation to the bell list has finished before screen is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails if the click did not lead to BellNotificationFragment.
        val f = screen as BellNotificationFragment
        // Waits for exactly count rows. Before the adapter is set, the null-safe chain gives null,
        // which never equals count.
        waitFor { f.binding.adapter?.currentList?.size == count }
        val list = f.binding.shimmerList
        // The list is measured and laid out at 1080 by 10000 pixels so all rows of the test data
        // are bound. Without layout the RecyclerView has no view holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 10000)
        // executePendingBindings applies the bound text and images now instead of on the next
        // frame. A position without a bound holder makes the cast fail.
        return (0 until count).map { ((list.findViewHolderForAdapterPosition(it) as BaseBindingAdapter.BindingViewHolder).binding as ItemBellNotificationBinding).apply { executePendingBindings() } }
    }

    /**
     * Reads the unread count through the app's own REST API from a freshly built
     * DaggerAppComponent, bypassing the badge. blockingFirst blocks the test thread until the
     * first reply. The `!!` and [0] throw if the reply has no data or an empty count list.
     */
    private fun unread(userId: Int) = DaggerAppComponent.builder().build().getRestApi().fetchNotificationCount(
        "https://api.example/api/BellNotification/notificationcount", UserData().apply { this.userId = userId })
        .blockingFirst().data!!.bellNotificationCount!![0].notificationCount

    /** Taps a row of CE 201's list; gives the destination reached and its arguments. */
    private fun open(row: Int): Pair<Int, Map<String, Any?>> {
        // Always opens a list of seven rows, which CE 201 has, so open is only meant for that
        // user.
        bell(7)[row].rootLayout.performClick()
        // Idling lets the navigation triggered by the row tap finish before the destination is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // A destination reached without arguments gets an empty bundle, so the map below is empty
        // rather than null.
        val args = nav.currentBackStackEntry!!.arguments ?: android.os.Bundle()
        // The bundle is turned into a map so a whole set of arguments can be compared with one
        // mapOf in an assertion.
        return nav.currentDestination!!.id to args.keySet().associateWith { args.get(it) }
    }

    @Test
    fun bellListShowsMessageTimeTypeAndTypeIcon() {
        dashboard(201, "2")
        val rows = bell(7)
        // Row 0 is the newest entry. Its time is shown relative to now, here "2 hours ago".
        assertEquals("Ravi Kumar has checked in and awaits your approval.", rows[0].tvMessage.text.toString())
        assertEquals("2 hours ago", rows[0].tvFlagTime.text.toString())
        assertEquals("CheckIn Validate", rows[0].tvType.text.toString())
        // Each row's icon follows its notification type. The check compares the resource each
        // drawable was created from, in row order.
        assertEquals(listOf(R.mipmap.ic_checkin_validate, R.mipmap.ic_annoucement, R.mipmap.ic_validate_pending, R.mipmap.ic_reg_rejected,
            R.mipmap.ic_vacant, R.mipmap.ic_awaited, R.mipmap.ic_not_iniated), rows.map { shadowOf(it.ivBell.drawable).createdFromResId })
        // With rows present the empty text stays hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_no_data).visibility)
    }

    @Test
    fun openingANotificationMarksItReadGoesToAnnouncementsAndTheBadgeDrops() {
        dashboard(201, "2")
        // CE 201 starts with three unread notifications.
        waitFor { badge.text.toString() == "3" }
        // Row 1 is an announcement, and opening it leads to the announcement screen.
        assertEquals(R.id.announcementFragment, open(1).first)
        // Opening a row marks it read on the server, which the wait confirms through unread before
        // returning to the dashboard.
        waitFor { unread(201) == 2 }
        // Going back to the dashboard refreshes the badge, which now shows the lowered count.
        activity.onBackPressed()
        waitFor { badge.text.toString() == "2" && badge.visibility == View.VISIBLE }
    }

    @Test
    fun unreadBadgeShowsTheCountAndHidesAtZero() {
        // PSR 101, profile "1", has one unread notification.
        dashboard(101, "1")
        waitFor { badge.text.toString() == "1" && badge.visibility == View.VISIBLE }
        // That notification is opened straight from the list of one row.
        bell(1)[0].rootLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.psrDashboardFragment, nav.currentDestination!!.id)
        // At zero unread the badge is hidden, not shown with "0".
        waitFor { badge.visibility == View.GONE }
    }

    @Test
    fun rowsRouteByTypeAndCheckInTemplate() {
        dashboard(201, "2")
        // The check-in row carries its template's data as arguments: the bundle flag, the check-in
        // id, the PSR's mobile and the reference id.
        assertEquals(R.id.ceCheckInFragment to mapOf("bundle" to true, "check_in" to "C101", "psr_id" to "9876543210", "reference_id" to "5001"), open(0))
        // Rows 2 to 4 open the registration list, each with its own route code as the only
        // argument.
        for ((row, route) in listOf(2 to "DB1001/R02", 3 to "DB1001/R03", 4 to "DB1001/R04"))
            assertEquals(R.id.ceRegistrationListingFragment to mapOf("route_code" to route), open(row))
        assertEquals(R.id.psrDashboardFragment, open(5).first)
        assertEquals(R.id.notificationFragment, open(6).first)

        // A second dashboard is built for user 301, replacing the shared activity.
        dashboard(301, "3")
        // bell(0) waits for an adapter with no rows, and then the empty text is waited for.
        bell(0)
        waitFor { activity.findViewById<View>(R.id.tv_no_data).visibility == View.VISIBLE }
    }

    @Test
    fun checkInReviewFromTheBellOpensOnceThenBackShowsTheList() {
        // A pending check-in is added to the test server's store before the dashboard loads, so
        // the check-in screen has an entry to forward to.
        server.store().list("checkins").add(JsonParser.parseString("""{"checkin_id": 5001, "psrmaster_id": 1,
            "psr_profile_checkin_pic": "checkin-psr0005.png", "psr_checkin_date": "2026-02-07", "checkin_status": "Validation awaited"}"""))
        dashboard(201, "2")
        // The check-in row opens ceCheckInFragment with its bundle flag, and that screen then
        // moves on to the approve/reject screen.
        open(0)
        waitFor { nav.currentDestination!!.id == R.id.approveRejejctFragment }
        // Back returns to the check-in list, now showing two entries.
        activity.onBackPressed()
        waitFor { nav.currentDestination!!.id == R.id.ceCheckInFragment && (screen as? CECheckInViewFragment)?.binding?.adapter?.currentList?.size == 2 }
        // An extra idle after the wait confirms the list stays put and does not forward to the
        // review screen a second time.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.ceCheckInFragment, nav.currentDestination!!.id)
    }

    private fun push(vararg data: Pair<String, String>): Notification {
        // setupService creates the messaging service and calls its onCreate, as the system would
        // before delivering a message.
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        // The message carries only data keys, so all title, text, image and redirection values
        // come from the data map.
        service.onMessageReceived(RemoteMessage.Builder("pelrania@fcm.googleapis.com").setData(mapOf(*data)).build())
        // The most recently posted notification is returned. last() throws if the service posted
        // none.
        return shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
    }

    @Test
    fun pushShowsANotificationWithItsPictureThatOpensTheHandler() {
        // image_url points at a file on the test server, which lets the service fetch a picture
        // for the big-picture style.
        val n = push("notification_title" to "Check-in approval", "notification_description" to "Ravi Kumar has checked in.",
            "redirect_url" to "6", "ref_checkin_history_id" to "5001", "image_url" to "${server.baseUrl()}/files/monsoon-scheme.png")
        assertEquals("Check-in approval", n.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Ravi Kumar has checked in.", n.extras.getString(Notification.EXTRA_TEXT))
        // The notification is posted on a channel that has been registered with
        // NotificationManager under the id "SAMPARK_APP".
        assertEquals("SAMPARK_APP", app.getSystemService(NotificationManager::class.java).getNotificationChannel(n.channelId).id)
        assertEquals(Notification.BigPictureStyle::class.java.name, n.extras.getString(Notification.EXTRA_TEMPLATE))
        // Only the FLAG_IMMUTABLE bit is compared, so other flags on the PendingIntent do not
        // affect the check.
        assertEquals(PendingIntent.FLAG_IMMUTABLE, shadowOf(n.contentIntent).flags and PendingIntent.FLAG_IMMUTABLE)
        // savedIntent is the intent the PendingIntent would start when the notification is tapped.
        val tap = shadowOf(n.contentIntent).savedIntent
        assertEquals(NotificationHandlerActivity::class.java.name, tap.component!!.className)
        // The push's redirect_url and ref_checkin_history_id are passed to the handler under
        // redirection_url and reference_id.
        assertEquals("6" to "5001", tap.getStringExtra("redirection_url") to tap.getStringExtra("reference_id"))

        // A push without an image gets no big-picture template.
        assertNull(push("notification_title" to "Hello").extras.getString(Notification.EXTRA_TEMPLATE))
    }

    /** The intent NotificationHandlerActivity starts for a tapped push. */
    private fun handle(vararg extras: Pair<String, String>): Intent {
        // The extras are put on the intent exactly as given, including the literal string "null"
        // that some callers pass.
        val tap = Intent(app, NotificationHandlerActivity::class.java).apply { extras.forEach { putExtra(it.first, it.second) } }
        // setup runs the handler's lifecycle, during which it starts the next activity.
        val handler = Robolectric.buildActivity(NotificationHandlerActivity::class.java, tap).setup().get()
        // Returns null if the handler started nothing. Every caller dereferences the result.
        return shadowOf(handler).nextStartedActivity
    }

    @Test
    fun tappedPushOpensTheDashboardOnItsScreenWhenSignedInElseTheSelection() {
        // The handler checks the signed-in state, so the sign-in is committed before it runs.
        signIn(201, "2")
        val next = handle("redirection_url" to "6", "reference_id" to "5001")
        assertEquals(DashboardActivity::class.java.name, next.component!!.className)
        // The dashboard is built from the handler's own intent, so the redirection extras reach it
        // unchanged.
        dashboard(201, "2", next)
        assertEquals(R.id.ceCheckInFragment, nav.currentDestination!!.id)
        // The redirected check-in screen receives the bundle flag and the reference id from the
        // push.
        assertEquals(true to "5001", nav.currentBackStackEntry!!.arguments!!.getBoolean("bundle") to nav.currentBackStackEntry!!.arguments!!.getString("reference_id"))
        for ((type, screen) in listOf("1" to R.id.announcementFragment, "3" to R.id.ceRegistrationListingFragment, "8" to R.id.psrDashboardFragment)) {
            // Each type is handled by a new dashboard built from the handler's intent. The
            // reference id is the string "null".
            dashboard(201, "2", handle("redirection_url" to type, "reference_id" to "null"))
            // A non-null previous back-stack entry shows the target screen was pushed on top of
            // another entry instead of replacing it, so back returns to the dashboard.
            assertEquals(screen to true, nav.currentDestination!!.id to (nav.previousBackStackEntry != null))
        }

        // Clearing the isLogin preference signs the user out for the handler's check.
        PreferenceUtils.getInstance(app).preferences!!.edit().putBoolean("isLogin", false).commit()
        assertEquals(UserSelectionActivity::class.java.name, handle("redirection_url" to "1").component!!.className)
    }
}
