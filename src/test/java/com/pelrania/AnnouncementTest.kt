/*
 * Drives the dashboard's announcement list under Robolectric against the server that AppTest
 * starts for each test. Each test calls open() to sign in a profile 2 user and navigate to the
 * list. rows() then waits until the adapter's titles equal an expected list and lays the recycler
 * view out so every row has a bound holder. Tests act on those row bindings, the search box, the
 * filter dialog, the download manager and the media players, and check views, adapter items and,
 * in places, what the server then returns. The download tests do the download service's part
 * themselves: read the queued request, write its file and broadcast completion.
 */
package com.pelrania

import android.app.DownloadManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.navigation.Navigation
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.adapter.BaseBindingAdapter
import app.databinding.ItemAnnouncementBinding
import app.di.DaggerAppComponent
import app.prefs.PreferenceUtils
import com.pelrania.model.UserData
import com.pelrania.ui.dashboard.DashboardActivity
import com.pelrania.ui.dashboard.announcement.AnnouncementListFragment
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.net.URL
import java.time.Duration

/** Announcements: list, search, filter, mark read, download and open, media. */
@RunWith(RobolectricTestRunner::class)
class AnnouncementTest : AppTest() {
    /**
     * Set only by open(); activity reads controller.get() on every access, so touching either
     * before open() throws.
     */
    lateinit var controller: ActivityController<DashboardActivity>
    val activity get() = controller.get()
    /**
     * The unfiltered titles in list order; rows() compares whole lists, so a change in order or
     * count fails every test that uses it.
     */
    val all = listOf("Monsoon Scheme", "Retail Visit Training", "Beat Plan Update", "Safety Circular")

    /** A signed-in CE (profile 2) on the announcements. */
    private fun open(): AnnouncementListFragment {
        // Committed before the activity is built, so the signed-in prefs are in place when it is
        // created.
        signedIn(201, "2").commit()
        controller = Robolectric.buildActivity(DashboardActivity::class.java)
        controller.setup()
        Navigation.findNavController(activity, R.id.nav_dashboard).navigate(R.id.announcementFragment)
        // The fragment transaction that navigate commits is only carried out once the main looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle()
        // The nav host's primary navigation fragment is the destination now shown; the cast fails
        // if navigation landed anywhere else.
        return activity.supportFragmentManager.findFragmentById(R.id.nav_dashboard)!!.childFragmentManager.primaryNavigationFragment as AnnouncementListFragment
    }

    /** Waits for the titles, then lays the list out and gives the row bindings. */
    private fun rows(f: AnnouncementListFragment, titles: List<String>): List<ItemAnnouncementBinding> {
        // The list arrives from Rx's io threads, so this polls for up to 10 seconds; after
        // choosing the Circular type, for example, it waits for exactly ["Beat Plan Update",
        // "Safety Circular"] in that order.
        waitFor { f.binding.adapter?.currentList?.map { it.title } == titles }
        f.binding.executePendingBindings()
        val list = f.binding.recyclerView
        // Exactly 1080 by 20000 pixels, tall enough for every expected row to get a holder; a
        // position left out of layout gives null and the cast below throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        // An empty titles list yields no bindings, which is how the filter test waits for an empty
        // list.
        return titles.indices.map {
            ((list.findViewHolderForAdapterPosition(it) as BaseBindingAdapter.BindingViewHolder).binding as ItemAnnouncementBinding)
                .apply { executePendingBindings() }
        }
    }

    /**
     * The resource the date label's background was inflated from; the tests read it as read state,
     * yellow while unread and grey once opened.
     */
    private fun dateRes(row: ItemAnnouncementBinding) = shadowOf(row.dateText.background).createdFromResId

    /**
     * Assumes every child is an AppCompatCheckBox; index 0 is the "All" box in both filter
     * sections.
     */
    private fun boxes(layout: LinearLayout) = (0 until layout.childCount).map { layout.getChildAt(it) as AppCompatCheckBox }

    private fun snackbar() = activity.findViewById<TextView>(R.id.snackbar_text)?.text?.toString()

    /**
     * Taps the toolbar's right icon again on each poll until a dialog is showing, failing after
     * waitFor's 10 seconds.
     */
    private fun openFilter() = waitFor {
        activity.findViewById<View>(R.id.ivRight).performClick()
        ShadowDialog.getLatestDialog()?.isShowing == true
    }

    @Test
    fun listShowsEachAnnouncementByItsAttachment() {
        val rows = rows(open(), all)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ivRight).visibility)
        assertEquals("by Sales Team", rows[0].authorText.text.toString())
        assertEquals("05-06-2024", rows[0].dateText.text.toString())
        assertEquals(R.drawable.yellow_rounded_date_shape, dateRes(rows[0]))
        // Read by position: row 0 is marked important and has the image layout, row 1 the video
        // player, row 2 the audio controls, and row 3 none of them.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE, View.GONE), rows.map { it.importantText.visibility })
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE, View.GONE), rows.map { it.mediaLayout.visibility })
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE, View.GONE), rows.map { it.videoPlayer.visibility })
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE, View.GONE), rows.map { it.audioLayout.visibility })
        waitFor { rows[0].thumbnail.drawable != null }
    }

    @Test
    fun searchSuggestsThenSearchesAndEmptyBoxBringsAllBack() {
        val f = open()
        rows(f, all)
        val box = f.binding.etSearchview
        box.setText("beat")
        // Advances the main looper's clock by 500 ms so delayed work posted by the typing can run
        // before suggestions are awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Lower-case "beat" yields the one suggestion "Beat Plan Update", so the match ignores
        // case.
        waitFor { f.autoCompleteAdapter.count == 1 }
        assertEquals("Beat Plan Update", f.autoCompleteAdapter.getItem(0))
        box.setText(f.autoCompleteAdapter.getItem(0))
        // Choosing the suggestion is simulated by setting its text and calling the item listener
        // for position 0 with no views.
        box.onItemClickListener.onItemClick(null, null, 0, 0)
        rows(f, listOf("Beat Plan Update"))

        box.setText("")
        rows(f, all)
        // "helmets" is in none of the titles yet "Safety Circular" is found, so the search looks
        // beyond the title.
        box.setText("helmets")
        // A touch-up at x = 100000, far past the field's width, counts as a tap on the search icon
        // at the field's end.
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100000f, 10f, 0))
        rows(f, listOf("Safety Circular"))
    }

    @Test
    fun filterDialogFiltersByTypeAndMonth() {
        val f = open()
        rows(f, all)
        openFilter()
        // The fragment keeps this binding across openings of the dialog; later steps reuse d after
        // openFilter().
        val d = f.dialogBinding
        assertEquals(listOf("All", "Circular", "Scheme", "Training"), boxes(d.llAnnouncement).map { it.text.toString() })
        assertEquals(listOf("All", "April", "May", "June"), boxes(d.llMonth).map { it.text.toString() })
        // The header toggles its checkbox section: the first tap shows it, the second hides it.
        d.tvCategory.performClick()
        assertEquals(View.VISIBLE, d.llAnnouncement.visibility)
        d.tvCategory.performClick()
        assertEquals(View.GONE, d.llAnnouncement.visibility)

        // Index 1 is "Circular"; the two matching rows show that "Beat Plan Update" also counts as
        // a circular.
        boxes(d.llAnnouncement)[1].performClick()
        d.btnAgree.performClick()
        rows(f, listOf("Beat Plan Update", "Safety Circular"))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        openFilter()
        d.tvClearAll.performClick()
        assertTrue(boxes(d.llAnnouncement).none { it.isChecked })
        // Training (index 3) with April (month index 1) matches nothing, so the list empties and
        // the no-data text shows.
        boxes(d.llAnnouncement)[3].performClick()
        boxes(d.llMonth)[1].performClick()
        d.btnAgree.performClick()
        rows(f, emptyList())
        assertEquals(View.VISIBLE, f.requireView().findViewById<View>(R.id.tv_no_data).visibility)

        openFilter()
        d.ivClose.performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun openingContentMarksItRead() {
        val f = open()
        val rows = rows(f, all)
        rows[0].seeMoreText.performClick()
        // Rebinding makes the date shape reflect the item's new read state.
        rows[0].executePendingBindings()
        assertEquals(R.drawable.grey_rounded_date_shape, dateRes(rows[0]))
        // A fresh component gives a REST client that queries the server directly, outside the
        // fragment.
        val api = DaggerAppComponent.builder().build().getRestApi()
        val url = "https://api.example/api/Announcements/announcementmaster"
        // Marking read is asynchronous, hence the wait; only the first of profile 2's four items
        // becomes read: [1, 0, 0, 0].
        waitFor { api.announcements(url, UserData().apply { profileId = 2 }).blockingFirst().data!!.announcementList.map { it.is_read } == listOf(1, 0, 0, 0) }
        // Profile 1 still sees that item unread, so the server keeps read state per profile.
        assertEquals(0, api.announcements(url, UserData().apply { profileId = 1 }).blockingFirst().data!!.announcementList[0].is_read)
    }

    @Test
    fun attachmentIsDownloadedThenOpenedThroughTheFileProvider() {
        val f = open()
        // Row 3's attachment is the PDF; the tap enqueues a request with the download manager.
        rows(f, all)[3].clickableLayout.performClick()
        // What the system's download service does: fetch the URL into the request's file, then announce it.
        val row = activity.getSystemService(DownloadManager::class.java).query(DownloadManager.Query()).apply { moveToFirst() }
        val served = URL(row.getString(row.getColumnIndex(DownloadManager.COLUMN_URI))).readBytes()
        assertArrayEquals(File("stubs/apistub/files/safety-circular.pdf").readBytes(), served)
        // Writes the bytes where the request asked, creating its folders, since nothing else
        // writes the file under Robolectric.
        File(Uri.parse(row.getString(row.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).path!!).apply { parentFile!!.mkdirs() }.writeBytes(served)
        // The broadcast carries the request's id, which the app matches to find the finished
        // download.
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, row.getLong(row.getColumnIndex(DownloadManager.COLUMN_ID))))
        waitFor { snackbar() == "Download Completed" }
        assertTrue(f.binding.adapter!!.currentList[3].isDownload)

        activity.findViewById<View>(R.id.snackbar_action).performClick()
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The file is handed out through the app's FileProvider authority as a content URI.
        assertEquals("content://com.pelrania.provider", "${view.data!!.scheme}://${view.data!!.authority}")
        assertTrue(view.data!!.path!!.endsWith("/safety-circular.pdf"))
        // Masked, so other flags on the intent don't matter; the viewer must be granted read
        // access.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
        rows(f, all)[3].clickableLayout.performClick()
        // A second tap on the downloaded row starts a view of the same content URI.
        assertEquals(view.data, shadowOf(activity).nextStartedActivity.data)
    }

    /** What the system's download service does for the download of [file]: write the request's file, then announce it. */
    private fun finish(file: String) {
        // The cursor starts before the first row; the empty loop body advances until a URI ends
        // with file, and if none does the cursor ends past the last row and getString throws.
        val row = activity.getSystemService(DownloadManager::class.java).query(DownloadManager.Query())
            .apply { while (moveToNext() && !getString(getColumnIndex(DownloadManager.COLUMN_URI)).endsWith(file)) {} }
        File(Uri.parse(row.getString(row.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).path!!).apply { parentFile!!.mkdirs() }.writeText(file)
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, row.getLong(row.getColumnIndex(DownloadManager.COLUMN_ID))))
        // Idles so the app's receiver handles the broadcast before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun eachDownloadIsRecordedOnItsOwnRow() {
        val f = open()
        val rows = rows(f, all)
        // The circular is tapped before the scheme has finished, and finishes first.
        rows[0].clickableLayout.performClick()
        // Two requests are queued; the circular finishing first must mark only its own row, so
        // completions are matched by id, not by the latest tap.
        rows[3].clickableLayout.performClick()
        finish("safety-circular.pdf")
        // Read once: the check after the second finish relies on the app updating these same item
        // objects.
        val items = f.binding.adapter!!.currentList
        assertEquals(listOf(false, false, false, true), items.map { it.isDownload })
        assertTrue(items[3].localFilePath.endsWith("/safety-circular.pdf"))
        finish("monsoon-scheme.png")
        assertEquals(listOf(true, false, false, true), items.map { it.isDownload })
        assertTrue(items[0].localFilePath.endsWith("/monsoon-scheme.png"))
    }

    @Test
    fun audioPlaysAndPausesYoutubeVideoIsCuedAndPlayerIsReleasedOnPause() {
        val f = open()
        var rows = rows(f, all)
        val audio = f.binding.adapter!!.currentList[2].docs_audio_video_path
        // ShadowMediaPlayer needs media info for a data source before it can prepare it; here a
        // 2000 ms duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), ShadowMediaPlayer.MediaInfo(2000, 0))
        rows[2].playPauseButton.performClick()
        waitFor { f.binding.adapter!!.player?.isPlaying == true }
        // The progress bar's max is the media's duration in milliseconds.
        assertEquals(2000, rows[2].progressBar.max)
        rows[2].playPauseButton.performClick()
        assertFalse(f.binding.adapter!!.player!!.isPlaying)

        // The player's page in the WebView: connectivity starts it, then its script reports ready.
        activity.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        // The video player view wraps its WebView, so it is found by searching its children.
        val web = webView(rows[1].videoPlayer)!!
        val bridge = shadowOf(web).getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge
        bridge.sendYouTubeIFrameAPIReady()
        bridge.sendReady()
        shadowOf(Looper.getMainLooper()).idle()
        // Once ready, the player cues the row's video from 0.0 seconds rather than playing it.
        assertEquals("javascript:cueVideo('aqz-KE-bpKQ', 0.0)", shadowOf(web).lastLoadedUrl)
        bridge.sendStateChange("PLAYING")
        shadowOf(Looper.getMainLooper()).idle()
        rows = rows(f, all)
        // A video reaching PLAYING marks its announcement read, turning the date shape grey.
        assertEquals(R.drawable.grey_rounded_date_shape, dateRes(rows[1]))

        controller.pause()
        // Pausing the activity releases the adapter's player and clears the reference.
        assertNull(f.binding.adapter!!.player)
    }

    /**
     * Depth-first; returns the first WebView found, or null when the subtree has none.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun emptyKeywordIsRefusedAndPullToRefreshClearsSearchAndFilter() {
        val f = open()
        rows(f, all)
        f.binding.etSearchview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100000f, 10f, 0))
        waitFor { snackbar() == "Please enter some keyword" }

        openFilter()
        val d = f.dialogBinding
        boxes(d.llMonth)[0].performClick()
        assertTrue(boxes(d.llMonth).all { it.isChecked })
        // Unchecking one month, May at index 2, also unchecks "All".
        boxes(d.llMonth)[2].performClick()
        assertFalse(boxes(d.llMonth)[0].isChecked)
        // Cleared directly so that only the next tap decides the month.
        boxes(d.llMonth).forEach { it.isChecked = false }
        boxes(d.llMonth)[3].performClick()
        d.btnAgree.performClick()
        rows(f, listOf("Monsoon Scheme"))
        // Typed but not searched, so the refresh has text to clear.
        f.binding.etSearchview.setText("scheme")

        val swipe = f.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        rows(f, all)
        assertEquals("", f.binding.etSearchview.text.toString())
        assertTrue(boxes(d.llMonth).none { it.isChecked })
        // The fragment's selected month ids go back to an empty string.
        assertEquals("", f.monthIds)
    }
}
