/*
 * Robolectric tests that drive the dashboard's lifecycle management screen for a signed-in user.
 * They cover listing PSRs, narrowing the list through FilterActivity, opening the take-last-action
 * screen, picking a last working date and submitting a reason. The helpers are used in a fixed
 * order: open signs in and builds DashboardActivity, and current idles the main looper before
 * reading the nav host's primary fragment. rows and row wait for the adapter and force a layout so
 * view holders exist, and action, datePicker, ok and submit then walk the action screen step by
 * step. The dashboard field is set by open and read by every later helper, and post writes JSON
 * straight to the test server to set up or check its state.
 */
package com.pelrania

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.base.adapter.BaseBindingAdapter
import app.databinding.ItemLifeCycleUserBindingImpl
import app.lifecycle.LastActionDialogFragment
import app.prefs.PreferenceUtils
import com.pelrania.model.UserRegistrationData
import com.pelrania.ui.dashboard.DashboardActivity
import com.pelrania.ui.dashboard.lifecyclemanagement.LifeCycleManagementFragment
import com.pelrania.ui.dashboard.lifecyclemanagement.TakeLastActionFragment
import com.pelrania.ui.filter.FilterActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LifecycleTest : AppTest() {
    /**
     * Assigned only by open. Because it is lateinit, any helper that reads it before open has run
     * throws UninitializedPropertyAccessException, so each test calls open first.
     */
    lateinit var dashboard: DashboardActivity

    /** CE 201 (unless told) signed in, on lifecycle management opened from the drawer. */
    fun open(userId: Int = 201): LifeCycleManagementFragment {
        // The sign-in is committed before the activity is built, so the dashboard already reads
        // the signed-in state during setup.
        signedIn(userId, "2").commit()
        // setup() takes the activity through its lifecycle up to resumed before get() hands it
        // back.
        dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // The lifecycle screen is reached through the drawer entry, the same way a user opens it,
        // rather than by navigating to it directly.
        dashboard.findViewById<View>(R.id.tv_menu_lifecycle).performClick()
        // current idles the looper first, so the navigation started by the click has finished
        // before the fragment is read.
        return current()
    }

    /**
     * The cast to T cannot be checked at run time. A caller that names the wrong fragment type
     * gets a ClassCastException where it uses the result, not inside current.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> current(): T {
        // Under Robolectric, navigation and fragment transactions posted to the main looper run
        // only when it is idled. Without this call the primary navigation fragment could still be
        // the previous screen.
        shadowOf(Looper.getMainLooper()).idle()
        // The `!!` fails fast if the dashboard has no nav host fragment. The primary navigation
        // fragment is the screen currently shown in that host.
        return dashboard.supportFragmentManager.findFragmentById(R.id.nav_dashboard)!!.childFragmentManager.primaryNavigationFragment as T
    }

    /**
     * rows blocks until the adapter holds at least one row, so it only suits screens that have
     * data. The empty case in rules checks tv_no_data instead.
     */
    fun rows(list: LifeCycleManagementFragment): List<UserRegistrationData> {
        // The list arrives asynchronously from the server. Reading currentList before it lands
        // would give an empty list and a misleading assertion.
        waitFor { list.binding.getAdapter()!!.currentList.isNotEmpty() }
        return list.binding.getAdapter()!!.currentList
    }

    fun row(list: LifeCycleManagementFragment, routeCode: String): ItemLifeCycleUserBindingImpl {
        // The row helpers need bound view holders, and RecyclerView binds them only during layout.
        val rv = list.binding.recyclerView
        // The RecyclerView is measured at 1080 by 8000 pixels so that every row of the short test
        // list fits and is bound in one pass. Without measure and layout,
        // findViewHolderForAdapterPosition finds nothing.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 8000)
        // The holder is looked up by adapter index of the route code. If no row matches, or the
        // row was not laid out, no holder comes back and the cast fails.
        return (rv.findViewHolderForAdapterPosition(rows(list).indexOfFirst { it.routeCode == routeCode }) as BaseBindingAdapter.BindingViewHolder).binding as ItemLifeCycleUserBindingImpl
    }

    /**
     * Reads a TextView's current text as a plain String so it can be compared in assertions.
     */
    fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * Gives null when no snackbar text view sits under the root. It defaults to the window's decor
     * view, and rules passes a dialog's own root to find a snackbar shown inside that dialog.
     */
    fun snackbar(root: View = dashboard.window.decorView) = root.findViewById<TextView>(R.id.snackbar_text)?.text?.toString()

    /**
     * Reads the description text of the most recently shown dialog, or null when no dialog has
     * been shown.
     */
    fun dialogText(): String? = ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_description)?.text?.toString()

    /** Opens the row's action group and takes one of its actions. */
    fun action(list: LifeCycleManagementFragment, routeCode: String, button: Int): TakeLastActionFragment {
        // The first click expands the row's action group, as
        // listShowsRegisteredPsrsAndTheirActions checks through group visibility.
        row(list, routeCode).root.performClick()
        // row is fetched again so the list is measured and laid out afresh after the first click
        // changed the row. Then the action button inside the expanded group is clicked.
        row(list, routeCode).root.findViewById<View>(button).performClick()
        // The action screen loads its reasons and the PSR's name asynchronously. Waiting for both
        // keeps later steps from racing an empty screen.
        return current<TakeLastActionFragment>().also { tla -> waitFor { tla.idProofList.isNotEmpty() && text(tla.requireView(), R.id.tv_name).isNotEmpty() } }
    }

    fun datePicker(tla: TakeLastActionFragment): DatePickerDialog {
        // Clicking the date field opens the picker.
        tla.requireView().findViewById<View>(R.id.tv_date).performClick()
        // The cast fails if the latest dialog is not a DatePickerDialog, for example when the
        // click opened nothing new.
        return ShadowDialog.getLatestDialog() as DatePickerDialog
    }

    /**
     * The positive button is clicked, then the looper is idled so the work posted by the date-set
     * callback lands before the caller reads the date field.
     */
    fun ok(picker: DatePickerDialog) = picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick().also { shadowOf(Looper.getMainLooper()).idle() }

    /** Picks the reason at that index, submits and acknowledges the result; gives the message. */
    fun submit(tla: TakeLastActionFragment, reason: Int): String {
        // submit is called only after a date has been chosen, so this click opens the reasons
        // dialog rather than the missing-date snackbar.
        tla.requireView().findViewById<View>(R.id.btn_submit).performClick()
        // The dialog fragment is added through a transaction, which only runs once the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle()
        // last() takes the most recently added LastActionDialogFragment, so an earlier dismissed
        // one is not reused. It throws NoSuchElementException if none was shown.
        val reasons = dashboard.supportFragmentManager.fragments.filterIsInstance<LastActionDialogFragment>().last()
        // Tapping the reason field opens the AlertDialog held in dialogReason. The reason at the
        // given index is then chosen from that dialog's list.
        reasons.requireView().findViewById<View>(R.id.tv_reason).performClick()
        (reasons.dialogReason as AlertDialog).listView.performItemClick(null, reason, reason.toLong())
        // Submitting with a reason chosen sends the last action to the server.
        reasons.requireView().findViewById<View>(R.id.btn_reg_submit).performClick()
        // The result messages checked in this file read "<action> of <name> is recorded…", so " of
        // " tells the result dialog apart from other dialog text.
        waitFor { dialogText()?.contains(" of ") == true }
        // The message is read before btn_agree is clicked, while the result dialog is still the
        // latest one.
        val message = dialogText()!!
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_agree).performClick()
        return message
    }

    /**
     * Writes the body as JSON to the test server's /api/ path and returns the reply as text.
     * Setting doOutput makes HttpURLConnection send a POST. Reading inputStream throws an
     * IOException for an HTTP error status, so a failing call fails the test.
     */
    fun post(call: String, body: String): String = (URL(server.baseUrl() + "/api/" + call).openConnection() as HttpURLConnection).run {
        doOutput = true
        setRequestProperty("Content-Type", "application/json")
        // The output stream is closed by use before the reply is read, which finishes the request
        // body.
        outputStream.use { it.write(body.toByteArray()) }
        inputStream.reader().readText()
    }

    /**
     * CE 201 sees three routes, one of them already de-activated, and each row expands to show its
     * action group and collapses again.
     */
    @Test
    fun listShowsRegisteredPsrsAndTheirActions() {
        val list = open()
        // ivRight is the dashboard header's filter icon. It is shown while this screen is open.
        assertEquals(View.VISIBLE, dashboard.findViewById<View>(R.id.ivRight).visibility)
        // Order matters here: the expected list follows the order in which the adapter holds the
        // rows.
        assertEquals(listOf("DB1001/R01" to "Registered", "DB1001/R05" to "Registered", "DB1001/R06" to "De-activated"),
            rows(list).map { it.routeCode to it.status })
        val row = row(list, "DB1001/R01")
        assertEquals(listOf("Ravi Kumar", "9876543210", "Registered"), listOf(row.psrNameView, row.psrMobileView, row.tvStatusValue).map { it.text.toString() })
        row.root.performClick()
        // A row's action group starts hidden. Tapping the row shows it, and ivAction hides it
        // again.
        assertEquals(View.VISIBLE, row.group.visibility)
        row.ivAction.performClick()
        assertEquals(View.GONE, row.group.visibility)

        // Refreshing is set to true first so the wait below proves that loadList itself clears the
        // indicator when the reply lands.
        list.binding.swipeRefresh.isRefreshing = true
        list.loadList()
        waitFor { !list.binding.swipeRefresh.isRefreshing }

        // A reply without a list shows the empty text.
        list.viewModel.registeredPsrList.value = null
        // LiveData delivers a value set on the main thread to active observers at once, so the
        // empty text can be asserted without idling.
        assertEquals("No data found", text(list.requireView(), R.id.tv_no_data))
    }

    @Test
    fun filterNarrowsTheList() {
        val list = open()
        // The first load is waited for here, so the filtered list checked below cannot be mistaken
        // for the initial one.
        rows(list)
        dashboard.findViewById<View>(R.id.ivRight).performClick()
        // The filter icon starts FilterActivity. Robolectric records that start instead of running
        // it, so the intent is taken from the shadow.
        val started = shadowOf(dashboard).nextStartedActivity
        // The "bundle" extra names the screen that asked for the filter.
        assertEquals("LifeCycleManagementFragment", started.getStringExtra("bundle"))
        // FilterActivity is built by hand from the recorded intent. Its result is handed back to
        // the dashboard explicitly below.
        val filter = Robolectric.buildActivity(FilterActivity::class.java, started).setup().get()
        // The six status options are added asynchronously, and the box clicked below has to exist
        // first.
        waitFor { filter.findViewById<LinearLayout>(R.id.ll_status).childCount == 6 }
        // Pending data bindings are applied, so the territory field's bound visibility is in place
        // before isShown is read.
        filter.binding.executePendingBindings()
        assertEquals(false, filter.findViewById<View>(R.id.tv_cr_territory).isShown)
        // The status check boxes are found by the id they are given inside ll_status, here 5. Only
        // DB1001/R06 is left after applying it.
        filter.findViewById<View>(R.id.ll_status).findViewById<View>(5).performClick()
        filter.findViewById<View>(R.id.btn_apply).performClick()
        // Robolectric does not pass results between activities built separately, so the filter's
        // result intent is delivered to the dashboard here.
        shadowOf(dashboard).receiveResult(started, Activity.RESULT_OK, shadowOf(filter).resultIntent)
        waitFor { rows(list).map { it.routeCode } == listOf("DB1001/R06") }
    }

    @Test
    fun actionScreenShowsThePsrAndTheReasons() {
        // R05 is a registered route, and its de-activate button opens the take-last-action screen.
        val tla = action(open(), "DB1001/R05", R.id.btn_de_Activate)
        val view = tla.requireView()
        assertEquals(listOf("Imran Khan", "9543210987", "DB1001", "Last working date with route"),
            listOf(R.id.tv_name, R.id.tv_mobile, R.id.tv_db_code, R.id.tv_last_date).map { text(view, it) })
        // The experience text has the form "<years> Y <months> M". It is matched with a pattern
        // because its value depends on the current date.
        assertEquals(true, text(view, R.id.tv_exp_distributor).matches(Regex("\\d+ Y \\d+ M")))
        // The reasons list is checked in the order the screen holds it.
        assertEquals(listOf("Long leave", "Route closed for the season"), tla.idProofList.map { it.idProofType })
    }

    @Test
    fun lastWorkingDateIsPickedWithinTheLastWeek() {
        // R01's resign action opens the same take-last-action screen.
        val tla = action(open(), "DB1001/R01", R.id.btn_resign)
        // The server's English month names are read on a device in another language too.
        val locale = Locale.getDefault()
        // The locale is switched only while the picker opens. The finally block restores it even
        // if datePicker throws, so later tests run in the usual locale.
        Locale.setDefault(Locale("ru"))
        val picker = try { datePicker(tla) } finally { Locale.setDefault(locale) }
        // Registered long ago and never checked in: no earlier than seven days back, no later than today.
        val weekAgo = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -7) }.timeInMillis
        // A minute of tolerance covers the time between the picker computing its minimum date and
        // this line. maxDate only has to be no later than now.
        assertEquals(true, Math.abs(picker.datePicker.minDate - weekAgo) < 60_000 && picker.datePicker.maxDate <= System.currentTimeMillis())
        // Yesterday lies inside the allowed range, so the picker accepts it unchanged.
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        picker.updateDate(yesterday[Calendar.YEAR], yesterday[Calendar.MONTH], yesterday[Calendar.DAY_OF_MONTH])
        ok(picker)
        // The field shows the chosen day as dd/MM/yyyy, formatted here with the US locale as the
        // screen's expected output.
        assertEquals(SimpleDateFormat("dd/MM/yyyy", Locale.US).format(yesterday.time), text(tla.requireView(), R.id.tv_date))
    }

    @Test
    fun deActivationChangesThePsrsStatusAndFreesTheSlot() {
        val tla = action(open(), "DB1001/R05", R.id.btn_de_Activate)
        // Submitting before a date has been picked is refused with a snackbar, and no reasons
        // dialog opens.
        tla.requireView().findViewById<View>(R.id.btn_submit).performClick()
        // The snackbar is shown through posted work, so the looper is idled before reading it.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Please select last working date", snackbar())
        // The picker's default date is accepted as is.
        ok(datePicker(tla))
        // Index 1 picks the second reason.
        assertEquals("De-activation of Imran Khan is recorded; route DB1001/R05 is vacant.", submit(tla, 1))
        // After the result dialog is acknowledged the screen returns to the list. current reads
        // that list as a fresh fragment instance.
        val back = current<LifeCycleManagementFragment>()
        // The list reloads asynchronously, so the wait lasts until R05's row shows the new status.
        waitFor { rows(back).first { it.routeCode == "DB1001/R05" }.status == "De-activated" }
        // The server's record is checked as a raw substring of the Psr/psrlist reply. Key order,
        // spacing and every listed value have to match exactly, status_id included.
        assertEquals(true, post("Psr/psrlist", "{\"profile_id\":2,\"user_id\":201}").contains("\"route_code\":\"DB1001/R05\",\"route_type\":\"Urban\",\"route_type_id\":1,\"distributor_id\":1,\"db_code\":\"DB1001\",\"ceid\":201,\"tdm_territory_id\":1,\"ce_territory_id\":1,\"status_id\":1"))
    }

    /**
     * Covers an empty list for an unknown CE, a check-in moving the earliest pickable day, a
     * missing reason, and a resignation removing the row.
     */
    @Test
    fun rules() {
        // No PSRs for an unknown CE.
        val empty = open(202)
        // tv_no_data becomes visible only after the empty reply arrives, so it is waited for
        // rather than read at once.
        waitFor { empty.requireView().findViewById<View>(R.id.tv_no_data).visibility == View.VISIBLE }
        assertEquals("No data found", text(empty.requireView(), R.id.tv_no_data))

        // A check-in within the week is the earliest pickable day.
        post("Psr/savepsrcheckindata", "{\"psr_uid\":\"101\"}")
        // open is called again, replacing the dashboard field with a new activity signed in as CE
        // 201.
        val tla = action(open(), "DB1001/R01", R.id.btn_resign)
        // Formatting now to a date-only string and parsing it back gives midnight of today in the
        // default time zone, so a 15:30 time becomes 00:00 of the same day. That is the value
        // minDate is expected to hold.
        val today = SimpleDateFormat("MMM dd yyyy", Locale.US).let { it.parse(it.format(Date()))!!.time }
        // also(ok) confirms the picker and closes it before its minDate is compared.
        assertEquals(today, datePicker(tla).also { ok(it) }.datePicker.minDate)

        // A submit without a reason asks for one; a resignation leaves the slot vacant and the list.
        tla.requireView().findViewById<View>(R.id.btn_submit).performClick()
        // The looper is idled so the reasons dialog fragment is added before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val reasons = dashboard.supportFragmentManager.fragments.filterIsInstance<LastActionDialogFragment>().last()
        // Submitting with no reason chosen keeps the dialog open and shows a snackbar inside it.
        reasons.requireView().findViewById<View>(R.id.btn_reg_submit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The snackbar is looked for under the dialog's own root view, not the activity's decor
        // view.
        assertEquals("Select reason for resignation", snackbar(reasons.requireView().rootView))
        // Dismissing this dialog lets submit open a new one. Its last() lookup then finds the
        // newer fragment.
        reasons.dismiss()
        // Index 0 picks the first resignation reason.
        assertEquals("Resignation of Ravi Kumar is recorded; route DB1001/R01 is vacant.", submit(tla, 0))
        val back = current<LifeCycleManagementFragment>()
        // A resigned PSR's row leaves the list instead of changing its status, so the wait lasts
        // until no row has R01's route code.
        waitFor { rows(back).none { it.routeCode == "DB1001/R01" } }
    }
}
