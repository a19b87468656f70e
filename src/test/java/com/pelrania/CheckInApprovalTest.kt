/*
 * Tests the CE's check-in approval screens against the server AppTest starts. dashboard() first
 * posts a PSR check-in straight to the server with OkHttp, then signs in a profile 2 user and
 * builds the dashboard, keeping the controller so a test can recreate the activity. list()
 * navigates to the check-in list, rows() waits for the exact "name: status" rows and lays them
 * out, review() opens the awaiting row and waits for its details, and confirm() dismisses the
 * result alert, then checks the new status in the list and on the server.
 */
package com.pelrania

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import app.base.adapter.BaseBindingAdapter
import app.checkin.approval.CheckInListAdapter
import app.databinding.CheckInFilterDialogBinding
import app.databinding.ItemCheckinBinding
import app.lifecycle.LastActionDialogFragment
import app.prefs.PreferenceUtils
import com.himangi.imagepreview.ImagePreviewActivity
import com.pelrania.ui.dashboard.DashboardActivity
import com.pelrania.ui.dashboard.checkInApproval.ApproveRejectFragment
import com.pelrania.ui.dashboard.checkInApproval.CECheckInViewFragment
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.LocalDate

/** Check-in approval: the CE's check-in list, its filter, review, approve and reject. */
@RunWith(RobolectricTestRunner::class)
class CheckInApprovalTest : AppTest() {
    /**
     * Set by dashboard() and replaced when the rejection test recreates the activity.
     */
    lateinit var activity: DashboardActivity
    lateinit var controller: ActivityController<DashboardActivity>
    /**
     * User 201's list after the upload: the awaiting row first, then a validated one.
     */
    val awaited = listOf("Ravi Kumar: Validation awaited", "Imran Khan: Validated")

    /** A PSR's check-in upload (the PSR dashboard's call), then a signed-in CE's dashboard. */
    private fun dashboard(userId: Int = 201) {
        // Posted before sign-in so the first list load already includes this check-in; the picture
        // URL points at the running server.
        post("Psr/savepsrcheckindata", """{"psr_uid":"101","psr_checkin_pic":"${server.baseUrl()}/files/checkin-psr0005.png"}""")
        signedIn(userId, "2").commit()
        controller = Robolectric.buildActivity(DashboardActivity::class.java)
        activity = controller.setup().get()
    }

    /**
     * A blocking call that returns the body as text; the !! throws if there is none.
     */
    private fun post(path: String, json: String) = OkHttpClient().newCall(Request.Builder().url("${server.baseUrl()}/api/$path")
        .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().body()!!.string()

    private fun current() = activity.supportFragmentManager.findFragmentById(R.id.nav_dashboard)!!.childFragmentManager.primaryNavigationFragment

    private fun list(): CECheckInViewFragment {
        Navigation.findNavController(activity, R.id.nav_dashboard).navigate(R.id.ceCheckInFragment)
        waitFor { current() is CECheckInViewFragment }
        return current() as CECheckInViewFragment
    }

    /** Waits for the rows ("name: status"), then lays the list out and gives the row bindings. */
    private fun rows(f: CECheckInViewFragment, rows: List<String>): List<ItemCheckinBinding> {
        // While loading, the list holds another adapter, so the adapter type is part of the wait.
        waitFor { f.binding.rvList.adapter is CheckInListAdapter && f.binding.adapter!!.currentList.map { "${it.psrName}: ${it.checkInStatus}" } == rows }
        f.binding.rvList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        f.binding.rvList.layout(0, 0, 1080, 20000)
        return rows.indices.map { ((f.binding.rvList.findViewHolderForAdapterPosition(it) as BaseBindingAdapter.BindingViewHolder).binding as ItemCheckinBinding).apply { executePendingBindings() } }
    }

    /**
     * Null unless the no-data text is visible.
     */
    private fun noData(f: CECheckInViewFragment) = f.requireView().findViewById<TextView>(R.id.tv_no_data).takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    private fun boxes(layout: LinearLayout) = (0 until layout.childCount).map { layout.getChildAt(it) as AppCompatCheckBox }

    private fun filter(f: CECheckInViewFragment): CheckInFilterDialogBinding {
        // Taps the filter icon on each poll until the showing dialog has an apply button.
        waitFor { activity.findViewById<View>(R.id.ivRight).performClick(); ShadowDialog.getLatestDialog()?.run { isShowing && findViewById<View>(R.id.btn_agree) != null } == true }
        // findBinding walks up from the button to the view holding the dialog's binding.
        return DataBindingUtil.findBinding(f.dialog.findViewById(R.id.btn_agree))!!
    }

    /** Opens the awaiting row and waits for its details and the rejection reasons. */
    private fun review(): ApproveRejectFragment {
        rows(list(), awaited)[0].layoutRoot.performClick()
        // Three loaded reasons mean the reject picker can be used.
        waitFor { (current() as? ApproveRejectFragment)?.let { it.getBinding().nameView.text.isNotEmpty() && it.idProofList.size == 3 } == true }
        return current() as ApproveRejectFragment
    }

    /** The result dialog, OK, and the list again with the new status. */
    private fun confirm(status: String) {
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_description)?.text?.toString() == "Check-in status updated" }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_agree).performClick()
        waitFor { current() is CECheckInViewFragment }
        rows(current() as CECheckInViewFragment, listOf("Ravi Kumar: $status", "Imran Khan: Validated"))
        // Checks the raw JSON text for the status field set to the new value.
        assertTrue(post("Psr/psrdetailsforcheckin", """{"psr_uid":"101"}""").contains(""""checkin_status":"$status""""))
    }

    @Test
    fun drawerOpensTheListWithShimmerWhileLoadingThenColouredRows() {
        dashboard()
        val io = TestScheduler()
        // Every io subscription now lands on the TestScheduler, so the request is held and the
        // loading state can be seen.
        RxJavaPlugins.setIoSchedulerHandler { io }
        activity.findViewById<View>(R.id.tv_menu_checkin).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val f = current() as CECheckInViewFragment
        // Reset so later io work runs normally; work already queued still waits for
        // triggerActions.
        RxJavaPlugins.reset()
        assertFalse(f.binding.rvList.adapter is CheckInListAdapter)
        // Runs the held io work, so the answer reaches the list.
        io.triggerActions()
        val rows = rows(f, awaited)
        assertEquals("9876543210", rows[0].tvMobileValue.text.toString())
        assertEquals("DB1001/R01", rows[0].tvRouteCodeValue.text.toString())
        // Each status text takes its own colour resource.
        assertEquals(listOf(R.color.validation_awaited, R.color.validated).map { ContextCompat.getColor(activity, it) }, rows.map { it.tvCheckIn.currentTextColor })
    }

    @Test
    fun filterByStatusAndDistributorClearAllAndClose() {
        dashboard()
        val f = list()
        rows(f, awaited)
        var d = filter(f)
        assertEquals(listOf("Validated", "Not validated", "Validation awaited"), boxes(d.llCheckInStatus).map { it.text.toString() })
        assertEquals(listOf("All", "Shree Ganesh Traders", "Lakshmi Agencies"), boxes(d.llDistributor).map { it.text.toString() })
        d.tvCheckInStatus.performClick()
        // Only one section opens at a time: opening status closes distributors.
        assertEquals(View.GONE, d.llDistributor.visibility)
        d.tvDistributor.performClick()
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(d.llCheckInStatus.visibility, d.llDistributor.visibility))
        boxes(d.llDistributor)[0].performClick()
        assertTrue(boxes(d.llDistributor).all { it.isChecked })
        boxes(d.llDistributor)[2].performClick()
        // Unchecking distributor 2 also unchecks "All", leaving only distributor 1 checked.
        assertFalse(boxes(d.llDistributor)[0].isChecked)
        // Validation awaited (index 2) keeps only the first row.
        boxes(d.llCheckInStatus)[2].performClick()
        d.btnAgree.performClick()
        rows(f, awaited.take(1))
        assertFalse(f.dialog.isShowing)

        d = filter(f)
        // The dialog keeps its choices between openings; the status box is cleared directly.
        boxes(d.llCheckInStatus)[2].isChecked = false
        boxes(d.llDistributor)[1].performClick()
        // These taps uncheck distributor 1 and check distributor 2, which leaves the filter's
        // no-data text.
        boxes(d.llDistributor)[2].performClick()
        d.btnAgree.performClick()
        waitFor { noData(f) == "No data for the selected filter" }

        // Clear All resets every choice and brings the full list back without applying.
        filter(f).tvClearAll.performClick()
        // d still points at the same dialog's views.
        assertTrue(boxes(d.llDistributor).none { it.isChecked })
        rows(f, awaited)
        filter(f).ivClose.performClick()
        assertFalse(f.dialog.isShowing)
    }

    @Test
    fun awaitingRowOpensReviewOtherRowsDoNot() {
        dashboard()
        val f = list()
        // Tapping the validated row stays on the list.
        rows(f, awaited)[1].layoutRoot.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(current() is CECheckInViewFragment)
        rows(f, awaited)[0].layoutRoot.performClick()
        waitFor { current() is ApproveRejectFragment }
    }

    @Test
    fun notificationOpensTheNotifiedCheckInByItself() {
        dashboard()
        // The notification's extras take the list straight to that check-in's review.
        Navigation.findNavController(activity, R.id.nav_dashboard).navigate(R.id.ceCheckInFragment, bundleOf("bundle" to true, "psr_id" to "9876543210", "reference_id" to "2"))
        waitFor { (current() as? ApproveRejectFragment)?.getBinding()?.nameView?.text?.toString() == "Ravi Kumar" }
    }

    @Test
    fun reviewShowsThePsrBothPhotosAndPreview() {
        dashboard()
        val b = review().getBinding()
        assertEquals("1001", b.uidView.text.toString())
        assertEquals("9876543210", b.mobileView.text.toString())
        assertEquals("DB1001", activity.findViewById<TextView>(R.id.tv_db_code).text.toString())
        // The photo date is the upload's day, which dashboard() made today.
        assertEquals("Check-in photo date: ${LocalDate.now()}", b.checkInApprovalDateView.text.toString())
        assertTrue(activity.findViewById<View>(R.id.btn_approve).isClickable)
        b.checkInPhotoView.performClick()
        assertEquals(ImagePreviewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun approveValidatesTheCheckIn() {
        dashboard()
        review()
        activity.findViewById<View>(R.id.btn_approve).performClick()
        confirm("Validated")
    }

    @Test
    fun rejectAsksForAReasonThenRejects() {
        dashboard()
        review()
        activity.findViewById<View>(R.id.btn_reject).performClick()
        // Waits until the reason dialog has a view before recreating.
        waitFor { activity.supportFragmentManager.fragments.any { it is LastActionDialogFragment && it.view != null } }
        // The reason dialog outlives a rotation and still rejects the reviewed check-in.
        activity = controller.recreate().get()
        waitFor { (current() as? ApproveRejectFragment)?.getBinding()?.psrParticularDetail != null }
        // The dialog fragment restored by the recreation.
        val d = activity.supportFragmentManager.fragments.filterIsInstance<LastActionDialogFragment>()[0]
        val submit = d.requireView().findViewById<View>(R.id.btn_reg_submit)
        submit.performClick()
        // The refusal snackbar lives in the dialog's window.
        waitFor { d.requireView().rootView.findViewById<TextView>(R.id.snackbar_text)?.text?.toString() == "Select reason for re-assignment" }
        d.requireView().findViewById<View>(R.id.tv_reason).performClick()
        // Chooses the second reason from the alert list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        assertEquals("Photo does not match the registered PSR", d.requireView().findViewById<TextView>(R.id.tv_reason).text.toString())
        submit.performClick()
        confirm("Not validated")
    }

    @Test
    fun reviewedCheckInGreysTheButtonsAndNoCheckInsShowTheEmptyText() {
        dashboard()
        // The second row, a check-in already validated.
        val row = rows(list(), awaited).let { (current() as CECheckInViewFragment).binding.adapter!!.currentList[1] }
        // A route code without "/" is shown whole as the DB code.
        row.routeCode = "DB1001"
        Navigation.findNavController(activity, R.id.nav_dashboard).navigate(R.id.approveRejejctFragment, bundleOf("user_data" to row))
        waitFor { (current() as? ApproveRejectFragment)?.getBinding()?.nameView?.text?.toString() == "Imran Khan" }
        // Neither button is clickable for an already reviewed check-in.
        assertFalse(activity.findViewById<View>(R.id.btn_approve).isClickable)
        assertFalse(activity.findViewById<View>(R.id.btn_reject).isClickable)
        assertEquals("DB1001", activity.findViewById<TextView>(R.id.tv_db_code).text.toString())
        assertEquals("Last verified photo date: 2026-02-05", (current() as ApproveRejectFragment).getBinding().lastVerifiedDateView.text.toString())

        // A second dashboard for user 202, after posting the same check-in again; the list then
        // shows the empty text.
        dashboard(userId = 202)
        val f = list()
        waitFor { noData(f) == "No check-in awaiting approval" }
    }
}
