/*
 * Robolectric tests drive the dashboard's FAQ, privacy policy, support and learning screens
 * through their views, then check the intents, downloads and view-model events that follow. Every
 * test goes through open, directly or through faqs. open commits a signed-in session, builds
 * DashboardActivity, navigates the dashboard host and idles the main looper before returning the
 * screen's fragment. It also stores the activity in the activity field that text, click and
 * started read. The download tests act as the system download service: download finds a request by
 * its URI, and finish writes the file and broadcasts completion, so a download completes only when
 * a test calls finish.
 */
package com.pelrania

import android.Manifest
import android.app.DownloadManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import app.prefs.PreferenceUtils
import com.pelrania.ui.dashboard.DashboardActivity
import com.pelrania.ui.dashboard.faq.FaqFragment
import com.pelrania.ui.dashboard.learning.LearningFragment
import com.pelrania.ui.dashboard.privacyPolicy.PrivacyPolicyFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import java.io.File
import java.net.URL

/** FAQ, privacy policy, support and learning screens. */
@RunWith(RobolectricTestRunner::class)
class ContentTest : AppTest() {
    /**
     * Set by open. text, click, started and the download helpers all read it, so none of them may
     * run before open.
     */
    lateinit var activity: DashboardActivity

    /** A signed-in CE on the dashboard, moved to a screen. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> open(destination: Int): T {
        // The session is committed before the activity is built, so it is already stored when
        // setup runs.
        signedIn(201, "2").commit()
        val controller = Robolectric.buildActivity(DashboardActivity::class.java)
        activity = controller.setup().get()
        // navigate only queues fragment work; idling the main looper runs it, so the destination
        // fragment exists before it is looked up.
        Navigation.findNavController(activity, R.id.nav_dashboard).navigate(destination)
        shadowOf(Looper.getMainLooper()).idle()
        // The fragment hosted at nav_dashboard keeps the current screen as the primary navigation
        // fragment of its child manager. The cast to T is unchecked, so a wrong type fails where
        // the caller uses the result.
        return activity.supportFragmentManager.findFragmentById(R.id.nav_dashboard)!!.childFragmentManager.primaryNavigationFragment as T
    }

    /**
     * Returns null while no view has that id, for example before a snackbar appears, so waitFor
     * can keep polling instead of throwing.
     */
    private fun text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString()

    private fun click(id: Int) = activity.findViewById<View>(id).performClick()

    /**
     * nextStartedActivity removes the intent it returns from the shadow's queue, so each call
     * yields the next intent and null once none is left.
     */
    private fun started() = shadowOf(activity).nextStartedActivity

    /** Taps a number without the permission: the system's permission dialog is asked for, no call yet. */
    private fun askCall(id: Int): ShadowActivity.PermissionsRequest {
        click(id)
        // Without CALL_PHONE granted, the permission request shows up as a started activity with
        // the request-permissions action. The assertNull after it proves that no call intent
        // followed.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started().action)
        assertNull(started())
        return shadowOf(activity).lastRequestedPermission
    }

    /** The FAQ screen, once its two documents are listed and laid out. */
    private fun faqs(): FaqFragment {
        val faq = open<FaqFragment>(R.id.faqFragment)
        // The two documents are fetched asynchronously, so this polls until the adapter holds
        // both.
        waitFor { faq.binding.adapter?.itemCount == 2 }
        val list = faq.binding.shimmerRecyclerView
        // Robolectric does not lay views out by itself, so the list is measured and laid out at
        // 1080 by 1920. Without this, findViewHolderForAdapterPosition returns null for every row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return faq
    }

    @Test
    fun faqDocumentIsListedDownloadedAndOpened() {
        val faq = faqs()
        val list = faq.binding.shimmerRecyclerView
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("English", row.findViewById<TextView>(R.id.tv_language).text.toString())
        row.findViewById<View>(R.id.tv_download).performClick()

        // The tap only enqueues a request. finish then writes the fetched bytes to the request's
        // local path and broadcasts completion, after which the item's localFilePath must hold
        // exactly the file the stub serves.
        finish(download("faq-english.pdf"))
        val served = File(faq.binding.adapter!!.currentList[0].localFilePath).readBytes()
        assertArrayEquals(File("stubs/apistub/files/faq-english.pdf").readBytes(), served)
        val manager = activity.getSystemService(DownloadManager::class.java)
        waitFor { text(R.id.snackbar_text) == "Download Completed" }

        click(R.id.snackbar_action)
        val view = started()
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The view intent carries a content URI under the app's provider authority, not a file
        // path, and reading it through the content resolver must give back the same bytes.
        assertEquals("com.pelrania.provider", view.data!!.authority)
        assertArrayEquals(served, activity.contentResolver.openInputStream(view.data!!)!!.readBytes())
        // A second tap on the downloaded row opens it again, without a new download.
        row.findViewById<View>(R.id.tv_download).performClick()
        assertEquals(view.data, started().data)
        // requestCount is still 1, which shows that the second tap reused the downloaded file.
        assertEquals(1, shadowOf(manager).requestCount)
    }

    /** The id of the download of [file]. */
    private fun download(file: String): Long {
        val rows = activity.getSystemService(DownloadManager::class.java).query(DownloadManager.Query())
        // Returns the id of the first enqueued request whose remote URI ends with file. If none
        // matches, error throws and fails the test.
        while (rows.moveToNext()) if (rows.getString(rows.getColumnIndex(DownloadManager.COLUMN_URI)).endsWith(file)) return rows.getLong(rows.getColumnIndex(DownloadManager.COLUMN_ID))
        error(file)
    }

    /** What the system's download service does for download [id]: fetch it into the request's file unless it fails, then announce it. */
    private fun finish(id: Long, fails: Boolean = false) {
        // moveToFirst puts the cursor on the single row with this id; an unknown id leaves no row
        // to read.
        val row = activity.getSystemService(DownloadManager::class.java).query(DownloadManager.Query().setFilterById(id)).apply { moveToFirst() }
        // mkdirs creates the parent directory first, because writeBytes would otherwise throw.
        // When fails is true nothing is written, but the completion broadcast below is still sent
        // for a file that never appeared.
        if (!fails) File(Uri.parse(row.getString(row.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).path!!)
            .apply { parentFile!!.mkdirs() }.writeBytes(URL(row.getString(row.getColumnIndex(DownloadManager.COLUMN_URI))).readBytes())
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        // Idling runs the broadcast's receiver and anything it posts to the main thread before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun eachFaqDownloadLandsOnItsOwnItemAndAFailedOneStartsAgain() {
        val faq = faqs()
        val list = faq.binding.shimmerRecyclerView
        val tap = { row: Int -> list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.tv_download).performClick() }
        // Hindi is tapped before English has finished.
        tap(0)
        // Both requests are pending before either finishes, so the assertions show that each
        // completion updates only its own item.
        tap(1)
        finish(download("faq-english.pdf"))
        val items = faq.binding.adapter!!.currentList
        // Only English, at index 0, is marked as downloaded. Hindi at index 1 is still unmarked.
        assertEquals(listOf(true, false), items.map { it.isDownload })
        assertTrue(items[0].localFilePath.endsWith("/faq-english.pdf"))
        // Hindi fails: it is not marked, and a tap downloads it again.
        finish(download("faq-hindi.pdf"), fails = true)
        assertEquals(listOf(true, false), items.map { it.isDownload })
        tap(1)
        // Three requests in all: English, the failed Hindi and the repeated Hindi.
        assertEquals(3, shadowOf(activity.getSystemService(DownloadManager::class.java)).requestCount)
    }

    @Test
    fun unreachableServerShowsTheErrorMessage() {
        // With server stopped the FAQ fetch fails, and the screen reports this in a snackbar.
        server.stop()
        open<FaqFragment>(R.id.faqFragment)
        waitFor { text(R.id.snackbar_text) == "Something went wrong, please try again" }
    }

    @Test
    fun privacyPolicyIsShownAndLoadingIsShownWhileItIsFetched() {
        val policy = open<PrivacyPolicyFragment>(R.id.privacyPolicyFragment)
        waitFor { text(R.id.tv_header) == "Privacy Policy" }
        assertEquals("How the field sales app uses your information", text(R.id.tv_sub_header))
        assertEquals(true, text(R.id.tv_description)?.startsWith("The app keeps your mobile number"))
        val loading = mutableListOf<Boolean>()
        // observeForever needs no lifecycle owner and delivers the current value when it
        // registers. So the first recorded false comes from the load that open started, followed
        // by the true and false of the new fetch.
        policy.viewModel.loadingEvent.observeForever { loading += it }
        policy.viewModel.fetchPrivacyPolicy()
        // Three events are expected: the current false, then the true and false of
        // fetchPrivacyPolicy.
        waitFor { loading.size == 3 }
        assertEquals(listOf(false, true, false), loading)
    }

    @Test
    fun supportEmailOpensMail() {
        open<Fragment>(R.id.supportFragment)
        click(R.id.tv_email)
        val mail = started()
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@fieldsales.example", mail.data.toString())
    }

    @Test
    fun supportCallAsksPermissionThenCalls() {
        open<Fragment>(R.id.supportFragment)
        val request = askCall(R.id.tv_no1)
        assertEquals(listOf(Manifest.permission.CALL_PHONE), request.requestedPermissions.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        // Robolectric shows no dialog, so the result is delivered by calling
        // onRequestPermissionsResult. The permission was granted in the application shadow first,
        // so permission checks made after the callback agree with it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val call = started()
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:18001234567", call.data.toString())
    }

    @Test
    fun callPermissionRules() {
        open<Fragment>(R.id.supportFragment)
        val request = askCall(R.id.tv_no2)
        // A denied result starts nothing.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertNull(started())
        // Once granted, a tap calls at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        // With the permission already held, the tap calls at once without a new request.
        click(R.id.tv_no2)
        assertEquals("tel:18007654321", started().data.toString())
    }

    @Test
    fun learningButtonOpensTheLink() {
        val learning = open<LearningFragment>(R.id.learningFragment)
        // The link arrives asynchronously in getLearningLink, so the test waits for it before
        // tapping.
        waitFor { learning.viewModel.getLearningLink.value != null }
        click(R.id.btn_learn)
        val link = started()
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://learning.example/field-sales/start", link.data.toString())
    }
}
