/*
 * Covers the dashboard's registration screens against the server AppTest starts, whose records
 * tests edit through server.store() before a screen loads and read back afterwards. signIn writes
 * a user's prefs and builds a fresh dashboard, current() returns the destination now shown, and
 * open() waits for a list row by route code, lays the list out and taps it. A profile 3 user can
 * approve or reject a pending registration; profile 2 sees only a note. Re-assigning runs from a
 * vacant row's button through a search of de-activated PSRs to a detail screen with mobile check,
 * OTP, reason picker and result alert, and the app then restarts itself.
 */
package com.pelrania

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.base.adapter.BaseBindingAdapter
import app.databinding.ItemRegistrationListUserBinding
import app.lifecycle.LastActionDialogFragment
import app.prefs.ImagePreviewClickListener
import app.prefs.PreferenceUtils
import com.google.gson.JsonNull
import com.himangi.imagepreview.ImagePreviewActivity
import com.pelrania.ui.dashboard.DashboardActivity
import com.pelrania.ui.dashboard.registration.ApprovalAwaitedFragment
import com.pelrania.ui.dashboard.registration.ReAssignDetailFragment
import com.pelrania.ui.dashboard.registration.ReAssignFragment
import com.pelrania.ui.dashboard.registration.RegisteredUserFragment
import com.pelrania.ui.dashboard.registration.RegistrationListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ApprovalReassignTest : AppTest() {
    /**
     * Replaced by every signIn, so current() and the dialog helpers look at the latest dashboard.
     */
    lateinit var dashboard: DashboardActivity

    /**
     * A null intent uses the default launch; the re-assign test passes the app's restart intent
     * instead.
     */
    fun signIn(userId: Int, profile: String, intent: Intent? = null): RegistrationListFragment {
        signedIn(userId, profile).commit()
        dashboard = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        return current()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> current(): T {
        shadowOf(Looper.getMainLooper()).idle()
        return dashboard.supportFragmentManager.findFragmentById(R.id.nav_dashboard)!!.childFragmentManager.primaryNavigationFragment as T
    }

    /**
     * First row with that route code, or null until the list has loaded; a null route finds a row
     * with no code.
     */
    fun slot(list: RegistrationListFragment, route: String?) = list.binding.getAdapter()!!.currentList.firstOrNull { it.routeCode == route }

    /** Opens a row of the registration list (its group, as a tap on it does). */
    fun open(list: RegistrationListFragment, route: String?): ItemRegistrationListUserBinding {
        waitFor { slot(list, route) != null }
        // Plain ints as measure specs carry the UNSPECIFIED mode; 8000 pixels of height leave room
        // for a holder at the row's position.
        list.binding.rvList.apply { measure(1080, 8000); layout(0, 0, 1080, 8000) }
        shadowOf(Looper.getMainLooper()).idle()
        val holder = list.binding.rvList.findViewHolderForAdapterPosition(list.binding.getAdapter()!!.currentList.indexOf(slot(list, route)))
        // The binding is returned after its root is tapped, which navigates to the matching
        // screen.
        return ((holder as BaseBindingAdapter.BindingViewHolder).binding as ItemRegistrationListUserBinding).also { it.root.performClick() }
    }

    fun <T : View> Fragment.v(id: Int): T = requireView().findViewById(id)
    fun Fragment.text(id: Int) = v<TextView>(id).text.toString()

    /**
     * Searches under the given root, since a snackbar shown from a dialog lives in that dialog's
     * window.
     */
    fun snackbar(root: View) = root.findViewById<TextView>(R.id.snackbar_text)?.text?.toString()

    /** Waits for the app's alert with that message and taps its OK. */
    fun acknowledge(message: String) {
        // Matching on the message means an earlier alert still showing does not satisfy the wait.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_description)?.text?.toString() == message }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_agree).performClick()
    }

    /** The reason picker: submitting with no reason is refused with its message, then the reason at index is sent. */
    fun giveReason(index: Int, refused: String) {
        shadowOf(Looper.getMainLooper()).idle()
        // The picker added most recently to the activity's fragment manager.
        val picker = dashboard.supportFragmentManager.fragments.filterIsInstance<LastActionDialogFragment>().last()
        picker.v<View>(R.id.btn_reg_submit).performClick()
        // The refusal shows inside the picker's own window; both reject and re-assign expect the
        // same wording.
        waitFor { snackbar(picker.requireDialog().window!!.decorView) == refused }
        picker.v<View>(R.id.tv_reason).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, index, index.toLong())
        picker.v<View>(R.id.btn_reg_submit).performClick()
    }

    @Test
    fun tdmRejectsAPendingRegistrationWithAReason() {
        val list = signIn(301, "3")
        open(list, "DB1001/R02")
        val screen = current<ApprovalAwaitedFragment>()
        // Waits for the details group and all three ID-proof options.
        waitFor { screen.v<View>(R.id.group).visibility == View.VISIBLE && screen.idProofList.size == 3 }
        assertEquals(listOf("Deepak Verma", "1002", "DB1001"), listOf(R.id.psr_name, R.id.tv_uid_value, R.id.tv_db_code).map { screen.text(it) })
        assertEquals(View.GONE, screen.v<View>(R.id.tv_notes).visibility)
        screen.v<View>(R.id.iv_psr_id_photo).performClick()
        assertEquals(ImagePreviewActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)

        screen.v<View>(R.id.btn_reject).performClick()
        giveReason(1, "Select reason for re-assignment")
        acknowledge("PSR registration rejected")
        val back = current<RegistrationListFragment>()
        // Status 3 marks the rejected row in the list.
        waitFor { slot(back, "DB1001/R02")?.statusId == 3 }
        // The server stored the chosen reason's text on the PSR's record.
        assertEquals("ID proof does not match the name", server.store().first("psrs", "psr_uid", "1002")!!.get("rejection_reason").asString)
    }

    @Test
    fun onlyTheTdmApprovesAndApprovalRegisters() {
        open(signIn(201, "2"), "DB1001/R02")
        val note = current<ApprovalAwaitedFragment>()
        // Profile 2 sees the awaiting note and no approve button.
        waitFor { note.v<View>(R.id.tv_notes).visibility == View.VISIBLE }
        assertEquals("Registration is awaiting the TDM's approval", note.text(R.id.tv_notes))
        assertEquals(View.GONE, note.v<View>(R.id.btn_approve).visibility)

        open(signIn(301, "3"), "DB1001/R02")
        val screen = current<ApprovalAwaitedFragment>()
        waitFor { screen.v<View>(R.id.group).visibility == View.VISIBLE }
        screen.v<View>(R.id.rb_yes).performClick()
        screen.v<View>(R.id.btn_approve).performClick()
        acknowledge("PSR registration approved")
        val back = current<RegistrationListFragment>()
        // Status 4 marks the approved row; the dashboard also flags an update as pending.
        waitFor { slot(back, "DB1001/R02")?.statusId == 4 }
        assertEquals(true, dashboard.updatePending)
    }

    @Test
    fun routeCodeWithoutSlashOrNoneOpensTheScreens() {
        // A route code with no "/" shows whole as the DB code; a pending one with none hides it.
        server.store().first("psrs", "psr_uid", "1001")!!.addProperty("route_code", "R01")
        val pending = server.store().first("psrs", "psr_uid", "1002")!!.apply { addProperty("route_code", "R02") }
        open(signIn(201, "2"), "R01")
        assertEquals("R01", current<RegisteredUserFragment>().text(R.id.tv_db_code))
        open(signIn(201, "2"), "R02")
        assertEquals("R02", current<ApprovalAwaitedFragment>().text(R.id.tv_db_code))
        // JSON null replaces the code; slot(list, null) then finds that row.
        pending.add("route_code", JsonNull.INSTANCE)
        open(signIn(201, "2"), null)
        val screen = current<ApprovalAwaitedFragment>()
        waitFor { screen.text(R.id.psr_name) == "Deepak Verma" }
        // With no route code, both the DB code and its label are hidden.
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.tv_db_code, R.id.tv_db).map { screen.v<View>(it).visibility })
    }

    /**
     * Reads the private model field of the Glide request kept in the view's tag, which is what
     * Glide was asked to load; null when no request is set.
     */
    fun glideModel(view: View): Any? = view.getTag(R.id.glide_custom_view_target_tag)?.let { request ->
        request.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(request)
    }

    @Test
    fun registeredPsrIsShownWithEachPhotoInItsView() {
        server.store().first("psrs", "psr_uid", "1001")!!.apply {
            addProperty("psr_profile_pic", "photo-1001.png")
            addProperty("psr_idproof_pic", "id-1001.png")
        }
        open(signIn(201, "2"), "DB1001/R01")
        val screen = current<RegisteredUserFragment>()
        waitFor { screen.text(R.id.tv_name_value) == "Ravi Kumar" }
        assertEquals(listOf("DB1001", "1001", "9876543210", "14/05/1990"),
            listOf(R.id.tv_db_code, R.id.tv_uid_value, R.id.tv_mobile_value, R.id.tv_dob_value).map { screen.text(it) })
        for ((id, pic) in listOf(R.id.iv_psr_photo to "photo-1001.png", R.id.iv_psr_id_photo to "id-1001.png")) {
            assertEquals(pic, glideModel(screen.v(id)))
            // The click listener carries the same image name it will preview.
            assertEquals(pic, (shadowOf(screen.v<View>(id)).onClickListener as ImagePreviewClickListener).imageUrl)
            screen.v<View>(id).performClick()
            assertEquals(ImagePreviewActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
        }
    }

    /** From a vacant slot's re-assign button to the list of de-activated PSRs. */
    fun openReassign(): ReAssignFragment {
        // DB1001/R04 is the vacant slot whose row has a re-assign button.
        open(signIn(201, "2"), "DB1001/R04").btnReAssign.performClick()
        val screen = current<ReAssignFragment>()
        // Advances the main looper's clock by 60 ms so delayed work can run before the list is
        // awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60))
        waitFor { screen.binding.adapter!!.currentList.map { it.psrName } == listOf("Sunil Yadav") }
        return screen
    }

    /** Types a keyword and taps the search icon at the field's end. */
    fun search(screen: ReAssignFragment, keyword: String) {
        val field = screen.v<EditText>(R.id.et_searchview).apply { setText(keyword) }
        // The tap lands just inside the field's right edge, where the search icon sits.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, field.right - 1f, 1f, 0))
    }

    fun openDetail(screen: ReAssignFragment): ReAssignDetailFragment {
        // Lays the results out so position 0 has a holder, then taps it to open the detail.
        screen.binding.shimmerList.apply { measure(1080, 4000); layout(0, 0, 1080, 4000) }.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return current()
    }

    @Test
    fun deactivatedPsrsAreFoundBySearch() {
        val screen = openReassign()
        search(screen, "")
        waitFor { snackbar(dashboard.window.decorView) == "Please enter some keyword" }
        search(screen, "nobody")
        // A search with no match shows the no-data text and hides the listing.
        waitFor { screen.v<View>(R.id.tv_no_data).visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.v<View>(R.id.userListing).visibility)
        search(screen, "pune")
        waitFor { screen.v<View>(R.id.userListing).visibility == View.VISIBLE }
        val detail = openDetail(screen)
        waitFor { detail.text(R.id.tv_name_value) == "Sunil Yadav" }
        assertEquals(listOf("DB1001", "1006"), listOf(R.id.tv_db_code, R.id.tv_uid_value).map { detail.text(it) })
    }

    @Test
    fun reassignmentMovesThePsrOntoTheVacantRoute() {
        val detail = openDetail(openReassign())
        waitFor { detail.idProofList.size == 3 }
        detail.v<EditText>(R.id.et_mobile_number).setText("9000000001")
        // The number is checked with the server, so verification is waited for.
        waitFor { detail.isMobileVerified }
        detail.v<View>(R.id.tv_send_otp).performClick()
        // The OTP from the server's answer is kept on the fragment and used below.
        waitFor { detail.otpValue.isNotEmpty() }
        detail.v<EditText>(R.id.tv_otp_value).setText("0000")
        detail.v<View>(R.id.btn_submit).performClick()
        // A wrong OTP is refused on screen before any reason is asked.
        assertEquals("Please enter correct OTP", detail.text(R.id.tv_error_otp))
        detail.v<EditText>(R.id.tv_otp_value).setText(detail.otpValue)
        detail.v<View>(R.id.btn_submit).performClick()
        giveReason(0, "Select reason for re-assignment")
        acknowledge("PSR Sunil Yadav re-assigned to route DB1001/R04")

        val restart = shadowOf(dashboard).nextStartedActivity
        // Compared whole, so the restart carries exactly these two flags.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags)
        // A new dashboard built from that intent shows the list as it is after the restart.
        val list = signIn(201, "2", restart)
        waitFor { slot(list, "DB1001/R04")?.statusId == 4 }
        assertEquals(listOf("Sunil Yadav", "9000000001"), slot(list, "DB1001/R04")!!.let { listOf(it.psrName, it.psrMobile) })
        // Exactly one row has route DB1001/R06, and its status is 1.
        assertEquals(listOf(1), list.binding.getAdapter()!!.currentList.filter { it.routeCode == "DB1001/R06" }.map { it.statusId })
    }

    @Test
    fun newMobileRules() {
        val detail = openDetail(openReassign())
        val mobile = detail.v<EditText>(R.id.et_mobile_number)
        // A number starting with 5 is refused at once, with no wait.
        mobile.setText("5876543210")
        assertEquals("Please enter a valid mobile number", detail.text(R.id.tv_error_mobile_number))
        mobile.setText("9876543210")
        // A well-formed number already in use is reported only after the server answers.
        waitFor { detail.text(R.id.tv_error_mobile_number) == "Mobile number already registered" }
        detail.v<View>(R.id.tv_send_otp).performClick()
        waitFor { snackbar(dashboard.window.decorView) == "Please enter another mobile number" }
        mobile.setText("98765")
        detail.v<View>(R.id.tv_send_otp).performClick()
        // Five digits count as no number at all, and otpValue stays empty.
        assertEquals("Please enter mobile number", detail.text(R.id.tv_error_mobile_number))
        assertEquals("", detail.otpValue)
    }
}
