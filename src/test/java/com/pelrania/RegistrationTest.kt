/*
 * Robolectric tests for the CE's registration list and the registration form: slot statuses and
 * counts, refresh, filtering through FilterActivity, a new and a resubmitted registration, and the
 * form's checks. signIn commits a signed-in user and builds DashboardActivity, which opens on the
 * registration list, into the shared dashboard field. current idles the main looper before reading
 * the nav host's primary fragment. row keeps laying out the list until the wanted holder exists.
 * enterOtp and submit walk the form's mobile check, OTP and submission in that order, and
 * openFilter builds FilterActivity from the intent the dashboard recorded.
 */
package com.pelrania

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import app.databinding.ItemRegistrationListUserBinding
import app.base.adapter.BaseBindingAdapter
import app.dashboard.registration.listeners.RegistrationRefreshListener
import app.prefs.PreferenceUtils
import com.himangi.imagepreview.ImagePreviewActivity
import com.pelrania.model.UserData
import com.pelrania.model.UserRegistrationData
import com.pelrania.ui.dashboard.DashboardActivity
import com.pelrania.ui.dashboard.registration.CERegistrationFragment
import com.pelrania.ui.dashboard.registration.RegistrationListFragment
import com.pelrania.ui.filter.FilterActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RegistrationTest : AppTest() {
    /**
     * Assigned on every signIn call. Every later helper reads the dashboard built last.
     */
    lateinit var dashboard: DashboardActivity

    /** The dashboard of a signed-in user (CE 201 unless told), on the registration list. */
    fun signIn(userId: Int = 201, profile: String = "2"): RegistrationListFragment {
        // The sign-in is committed before the activity is built, so the dashboard opens signed in
        // on the registration list.
        signedIn(userId, profile).commit()
        dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // The list screen is read only after the looper has been idled inside current.
        return current()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> current(): T {
        // Navigation and fragment transactions run only once the main looper is idled, so this
        // finishes any pending move first.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return dashboard.supportFragmentManager.findFragmentById(R.id.nav_dashboard)!!.childFragmentManager.primaryNavigationFragment as T
    }

    fun rows(list: RegistrationListFragment): List<UserRegistrationData> {
        // Waits for the server's list. It never succeeds on an empty list, which listAndFormRules
        // checks through tv_no_data instead.
        waitFor { list.binding.getAdapter()!!.currentList.isNotEmpty() }
        return list.binding.getAdapter()!!.currentList
    }

    fun row(list: RegistrationListFragment, routeCode: String): ItemRegistrationListUserBinding {
        val rv = list.binding.rvList
        var holder: RecyclerView.ViewHolder? = null
        // Measure, layout and lookup are retried together inside the wait, so a row rebound after
        // a list update is found once the list has settled.
        waitFor {
            // 1080 by 8000 pixels fits every row of the test list, so each row gets a bound
            // holder.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 8000)
            // An unmatched route code gives index -1, and the lookup keeps returning null until
            // the wait gives up.
            holder = rv.findViewHolderForAdapterPosition(rows(list).indexOfFirst { it.routeCode == routeCode })
            holder != null
        }
        return (holder as BaseBindingAdapter.BindingViewHolder).binding as ItemRegistrationListUserBinding
    }

    /**
     * Reads a TextView's text by id from the fragment's view.
     */
    fun text(fragment: Fragment, id: Int) = fragment.requireView().findViewById<TextView>(id).text.toString()

    /**
     * Unlike the null-safe versions in the other tests, this throws if no dialog or description
     * exists. Callers check both first in their waits.
     */
    fun dialogText(): String = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_description).text.toString()

    /** Sends an OTP for the typed mobile and types it. */
    fun enterOtp(form: CERegistrationFragment) {
        // The OTP can only be sent once the typed mobile number has passed the form's check.
        waitFor { form.isMobileVerified }
        form.requireView().findViewById<View>(R.id.tv_send_otp).performClick()
        // The generated OTP arrives asynchronously and is then typed in as the user would.
        waitFor { form.generatedOtp.isNotEmpty() }
        form.requireView().findViewById<EditText>(R.id.et_otp).setText(form.generatedOtp)
    }

    /** Submits, acknowledges the success dialog and comes back to the list. */
    fun submit(form: CERegistrationFragment): RegistrationListFragment {
        // Submission waits for the success dialog carrying the exact success text before btn_agree
        // is clicked.
        form.requireView().findViewById<View>(R.id.btn_reg_submit).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_agree) != null && dialogText() == "PSR registered successfully" }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_agree).performClick()
        // Acknowledging returns to the list, which current reads as a fresh fragment instance.
        return current()
    }

    /**
     * Each call writes an 8 by 8 PNG to a new temporary file, which is enough for the form to
     * accept an image path.
     */
    fun image(): File = File.createTempFile("photo", ".png").also { f ->
        f.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun listShowsSlotsAndCountsAndRefreshes() {
        val list = signIn()
        // The status ids are listed in the adapter's row order.
        assertEquals(listOf(4, 2, 3, 1, 4, 5, 1), rows(list).map { it.statusId })
        // The vacant count is filled in after the list, so it is waited for.
        waitFor { text(list, R.id.tv_vacant) == "2" }
        // The counters are approval pending 1, rejected 1 and registered 2, followed by the DB and
        // route totals.
        assertEquals(listOf("1", "1", "2", "DB: 1 Routes: 7"), listOf(R.id.tv_approval_pending, R.id.tv_rejected, R.id.tv_register, R.id.tv_db_route_count).map { text(list, it) })
        assertEquals("Approval pending", row(list, "DB1001/R02").statusView.text.toString())
        assertEquals("DB1001/R02", row(list, "DB1001/R02").root.findViewById<TextView>(R.id.tv_route_code_value).text.toString())
        // The name shows in the Name row, the PSR type in the PSR type row.
        val r01 = row(list, "DB1001/R01")
        assertEquals(listOf("Ravi Kumar", "Full time"), listOf(r01.nameView, r01.root.findViewById<TextView>(R.id.tv_psr_type_value)).map { it.text.toString() })
        // The name and its label share one parent, which confirms the name sits in the Name row.
        assertEquals(r01.root.findViewById<View>(R.id.tv_name).parent, r01.nameView.parent)

        // Filter data is set on both the list and the dashboard so the refresh can be seen
        // clearing both.
        list.filterData = UserData()
        dashboard.setFilterData(UserData())
        list.binding.swipeRefresh.isRefreshing = true
        // The refresh listener is called directly, the way a pull would trigger it.
        RegistrationRefreshListener(list).onRefresh()
        // The filter is cleared at once, before the reload completes.
        assertEquals(listOf(null, null), listOf(list.filterData, dashboard.filterData))
        waitFor { !list.binding.swipeRefresh.isRefreshing }
    }

    @Test
    fun newRegistrationMakesTheSlotApprovalPending() {
        val list = signIn()
        // R04 is a vacant slot.
        val vacant = row(list, "DB1001/R04")
        // Tapping the row shows its group, which holds the new-registration button.
        vacant.root.performClick()
        assertEquals(View.VISIBLE, vacant.group.visibility)
        vacant.btnNewRegistration.performClick()
        val form = current<CERegistrationFragment>()
        assertEquals("DB1001", text(form, R.id.tv_db_code))

        form.requireView().findViewById<EditText>(R.id.et_name).setText("Ramesh Pawar")
        // Waits until reading form.dialog stops throwing, which happens once the ID proof list has
        // come in.
        waitFor { runCatching { form.dialog }.isSuccess }
        form.requireView().findViewById<View>(R.id.tv_id_proof).performClick()
        (form.dialog as AlertDialog).listView.performItemClick(null, 1, 1)
        // Index 1 of the ID proof list is "PAN card".
        assertEquals("PAN card", text(form, R.id.tv_id_proof))
        // This number is not yet registered, so the mobile check passes and the OTP can be sent.
        form.requireView().findViewById<EditText>(R.id.et_mobile_number).setText("9000000099")
        enterOtp(form)

        form.requireView().findViewById<View>(R.id.tv_date_of_birth).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1995, 4, 10) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("10/05/1995", text(form, R.id.tv_date_of_birth))
        // Both experience fields open a MonthYearPickerDialog fragment. Its default selection is
        // accepted each time.
        for (id in listOf(R.id.totalExpWithComp, R.id.totalExpWithDb)) {
            form.requireView().findViewById<View>(id).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // The picker is a DialogFragment found by its tag, and it only exists after the looper
            // has been idled.
            val picker = dashboard.supportFragmentManager.findFragmentByTag("MonthYearPickerDialog") as DialogFragment
            (picker.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        // Accepting the default selection leaves "1" in the DB experience month.
        assertEquals("1", text(form, R.id.totalExpWithDbMonth))

        // The ID proof comes from the ImagePicker; the PSR photo as the scanner's broadcast hands it over.
        form.requireView().findViewById<View>(R.id.ll_capture_id_proof).performClick()
        // The ID proof tap starts the image picker. The picked file's path is returned under
        // "extra.file_path".
        val picker = shadowOf(dashboard).nextStartedActivity
        shadowOf(dashboard).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("extra.file_path", image().path))
        // The PSR photo path is set through setProfileImage.
        form.setProfileImage(image().path)

        val back = submit(form)
        // The new registration turns R04's status id to 2.
        waitFor { rows(back).first { it.routeCode == "DB1001/R04" }.statusId == 2 }
        // Approval pending rises from 1 to 2 and vacant drops from 2 to 1.
        waitFor { text(back, R.id.tv_approval_pending) == "2" && text(back, R.id.tv_vacant) == "1" }
    }

    @Test
    fun rejectedRegistrationIsPrefilledAndResubmitted() {
        val list = signIn()
        // Tapping a rejected row opens the form directly, without showing an action group.
        row(list, "DB1001/R03").root.performClick()
        val form = current<CERegistrationFragment>()
        // The rejection reason loads with the prefilled data, so it is waited for.
        waitFor { text(form, R.id.tv_rejection) == "Rejection reason: ID proof photo is not clear" }
        // Experience is prefilled as month and year for the company and for the DB.
        assertEquals(listOf("Pooja Nair", "Aadhaar", "3", "2018", "6", "2019"), listOf(R.id.et_name, R.id.tv_id_proof, R.id.totalExpWithCompMonth,
            R.id.totalExpWithCompYear, R.id.totalExpWithDbMonth, R.id.totalExpWithDbYear).map { text(form, it) })
        form.requireView().findViewById<View>(R.id.iv_captured_image).performClick()
        // Tapping the captured image opens the photo in ImagePreviewActivity.
        assertEquals(ImagePreviewActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)

        // The prefilled mobile still needs its check and an OTP before resubmitting.
        enterOtp(form)
        val back = submit(form)
        // The resubmitted row goes back to status id 2.
        waitFor { rows(back).first { it.routeCode == "DB1001/R03" }.statusId == 2 }
    }

    /** Opens the filter from the list's header icon, as DashboardActivity forwards it. */
    fun openFilter(): Pair<Intent, FilterActivity> {
        // The header's filter icon makes the dashboard start FilterActivity. Robolectric records
        // that start instead of running it.
        dashboard.findViewById<View>(R.id.ivRight).performClick()
        val started = shadowOf(dashboard).nextStartedActivity
        val filter = Robolectric.buildActivity(FilterActivity::class.java, started).setup().get()
        // The six status options and the two TDM choices are filled in asynchronously, so both are
        // waited for.
        waitFor { filter.findViewById<LinearLayout>(R.id.ll_status).childCount == 6 && filter.findViewById<RadioGroup>(R.id.rg_tdm).childCount == 2 }
        return started to filter
    }

    /**
     * Looks up a check box by the id it has inside the given container.
     */
    fun box(filter: Activity, container: Int, id: Int): CheckBox = filter.findViewById<View>(container).findViewById(id)

    @Test
    fun filterNarrowsTheList() {
        val list = signIn()
        rows(list)
        assertEquals(View.VISIBLE, dashboard.findViewById<View>(R.id.ivRight).visibility)
        val (started, filter) = openFilter()
        // The "bundle" extra names the screen that opened the filter.
        assertEquals("RegistrationListFragment", started.getStringExtra("bundle"))
        // Three distributor options are listed.
        assertEquals(3, filter.findViewById<LinearLayout>(R.id.ll_distributor).childCount)
        // Tapping the status heading collapses the option list, yet its check boxes can still be
        // clicked below.
        filter.findViewById<View>(R.id.tv_status).performClick()
        assertEquals(View.GONE, filter.findViewById<View>(R.id.ll_status).visibility)
        // Box 3 narrows the list to DB1001/R03.
        box(filter, R.id.ll_status, 3).performClick()
        filter.findViewById<View>(R.id.btn_apply).performClick()
        // Applying sets RESULT_OK, and that result is handed to the dashboard by hand.
        assertEquals(Activity.RESULT_OK, shadowOf(filter).resultCode)
        shadowOf(dashboard).receiveResult(started, Activity.RESULT_OK, shadowOf(filter).resultIntent)
        // The counters are recalculated for the filtered list: vacant drops to 0 and rejected
        // stays 1.
        waitFor { rows(list).map { it.routeCode } == listOf("DB1001/R03") && text(list, R.id.tv_vacant) == "0" }
        assertEquals("1", text(list, R.id.tv_rejected))

        // A filter that matches nothing says so and keeps the list.
        val (again, nashik) = openFilter()
        // TDM choice 2 matches no slot.
        nashik.findViewById<RadioGroup>(R.id.rg_tdm).check(2)
        nashik.findViewById<View>(R.id.btn_apply).performClick()
        shadowOf(dashboard).receiveResult(again, Activity.RESULT_OK, shadowOf(nashik).resultIntent)
        // A filter with no matches shows a dialog and leaves the current list in place.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_description) != null && dialogText() == "No data for the selected filter" }
        assertEquals(1, rows(list).size)
    }

    @Test
    fun filterOptionsSyncRestoreClearAndClose() {
        signIn()
        val (_, filter) = openFilter()
        // Box 0 selects all, which checks all six boxes.
        box(filter, R.id.ll_status, 0).performClick()
        assertEquals(6, (0..5).count { box(filter, R.id.ll_status, it).isChecked })
        // Unchecking another box, here box 2, also unchecks the select-all box.
        box(filter, R.id.ll_status, 2).performClick()
        assertEquals(false, box(filter, R.id.ll_status, 0).isChecked)
        // Clear all finishes with a result whose filter_data is empty.
        filter.findViewById<View>(R.id.tv_clear_all).performClick()
        val cleared = shadowOf(filter).resultIntent.getSerializableExtra("filter_data") as UserData
        // Cleared text fields are empty strings and the TDM territory is 0, not null.
        assertEquals(listOf("", "", "", 0), listOf(cleared.statusId, cleared.distributorId, cleared.routeTypeId, cleared.tdmTerritoryId))

        val list = current<RegistrationListFragment>()
        // A filter already on the list is read by the filter screen when it opens.
        list.filterData = UserData().apply { statusId = "3"; distributorId = ""; routeTypeId = ""; tdmTerritoryId = 1 }
        val (_, restored) = openFilter()
        // TDM 1 is checked asynchronously, so it is waited for before box 3 is checked.
        waitFor { (restored.findViewById<RadioGroup>(R.id.rg_tdm)).checkedRadioButtonId == 1 }
        assertEquals(true, box(restored, R.id.ll_status, 3).isChecked)
        // Closing finishes with RESULT_CANCELED, so the dashboard keeps its current filter.
        restored.findViewById<View>(R.id.iv_close).performClick()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(restored).resultCode)
        val (_, belled) = openFilter()
        // The bell in the filter screen finishes with a notification_count flag set to true.
        belled.findViewById<View>(R.id.ivNotification).performClick()
        assertEquals(true, shadowOf(belled).resultIntent.getBooleanExtra("notification_count", false))
    }

    @Test
    fun listAndFormRules() {
        // An unknown CE has no slots; a vacant row of the route_code argument is selected.
        val empty = signIn(202)
        waitFor { empty.requireView().findViewById<View>(R.id.tv_no_data).visibility == View.VISIBLE }
        // User 701 with profile "7" also opens on the registration list.
        signIn(701, "7")
        // A route_code argument opens the list with that vacant row already expanded.
        Navigation.findNavController(dashboard, R.id.nav_dashboard).navigate(R.id.ceRegistrationListingFragment, Bundle().apply { putString("route_code", "DB1001/R04") })
        val preselected = current<RegistrationListFragment>()
        assertEquals(View.VISIBLE, row(preselected, "DB1001/R04").group.visibility)
        assertEquals(View.GONE, row(preselected, "DB1001/R05").group.visibility)

        // A tap on the ID proof before its list has come does nothing.
        val form = synchronized(server.store()) {
            row(preselected, "DB1001/R04").btnNewRegistration.performClick()
            current<CERegistrationFragment>().apply { requireView().findViewById<View>(R.id.tv_id_proof).performClick() }
        }
        fun field(id: Int, value: String) = form.requireView().findViewById<EditText>(id).setText(value)
        // Gives the text only while the error view is visible, and null when it is hidden.
        fun shown(id: Int) = form.requireView().findViewById<TextView>(id).let { if (it.visibility == View.VISIBLE) it.text.toString() else null }
        // An empty form first reports the missing name.
        form.requireView().findViewById<View>(R.id.btn_reg_submit).performClick()
        assertEquals("Please enter name", shown(R.id.tv_error_name))
        // A name containing a digit is rejected as not valid.
        field(R.id.et_name, "Ramesh 2")
        assertEquals("Please enter a valid name", shown(R.id.tv_error_name))
        // This number fails the mobile format check.
        field(R.id.et_mobile_number, "5876543210")
        assertEquals("Please enter a valid mobile number", shown(R.id.tv_error_mobile_number))
        // This number already belongs to a registered PSR, so the server check shows a dialog and
        // leaves the mobile unverified.
        field(R.id.et_mobile_number, "9876543210")
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_description) != null && dialogText() == "Mobile number already registered" }
        assertEquals(false, form.isMobileVerified)
        assertEquals("Mobile number already registered", shown(R.id.tv_error_mobile_number))
        // Asking for an OTP for a rejected number shows a snackbar instead of sending one.
        form.requireView().findViewById<View>(R.id.tv_send_otp).performClick()
        waitFor { dashboard.findViewById<TextView>(R.id.snackbar_text)?.text?.toString() == "Please enter another mobile number" }

        field(R.id.et_mobile_number, "9000000099")
        enterOtp(form)
        field(R.id.et_name, "Ramesh")
        // With everything else valid, a missing ID proof still stops the submission.
        form.requireView().findViewById<View>(R.id.btn_reg_submit).performClick()
        waitFor { dashboard.findViewById<TextView>(R.id.snackbar_text)?.text?.toString() == "Please select ID proof" }
        // The job training group stays hidden on this form.
        assertEquals(View.GONE, form.requireView().findViewById<View>(R.id.rg_job_training).visibility)
    }
}
