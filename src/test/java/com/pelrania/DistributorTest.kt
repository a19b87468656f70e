/*
 * Robolectric tests cover the distributor screens that a signed-in TDM reaches from the dashboard
 * drawer: the list with its filter, and the details screen where authorised persons are listed,
 * added, edited and removed. openList sets the dashboard field. current idles the main looper
 * before returning the host's current fragment, so every navigation step is followed by current.
 * The form helpers act on the details fragment's own view. enterOtp reads the code the view model
 * holds by reflection, so the tests can type a code that matches.
 */
package com.pelrania

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.prefs.PreferenceUtils
import com.pelrania.ui.dashboard.DashboardActivity
import com.pelrania.ui.dashboard.distributorRegistration.DistributorDetailsFragment
import com.pelrania.ui.dashboard.distributorRegistration.DistributorListFragment
import com.pelrania.ui.filter.FilterActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DistributorTest : AppTest() {
    /**
     * Replaced by each openList call, so after a second open the helpers act on the newest
     * dashboard.
     */
    lateinit var dashboard: DashboardActivity

    /** A signed-in TDM opens the distributor list from the drawer. */
    fun openList(): DistributorListFragment {
        // Signs in user 301 of type 3 and taps the drawer's distributor item, so this session's
        // drawer must show that item.
        signedIn(301, "3", "8899776655").commit()
        dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        dashboard.findViewById<View>(R.id.tv_menu_distributor).performClick()
        return current()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> current(): T {
        // Runs pending fragment transactions so the fragment returned is the one just navigated
        // to.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return dashboard.supportFragmentManager.findFragmentById(R.id.nav_dashboard)!!.childFragmentManager.primaryNavigationFragment as T
    }

    fun row(list: RecyclerView, position: Int): View {
        // The list is 8000 pixels tall, so every row of these short lists is laid out and has a
        // view holder. A shorter height could leave later rows null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** The details of the distributor in that row of the list. */
    fun open(position: Int): DistributorDetailsFragment {
        val list = openList()
        // This session lists two distributors, so 0 and 1 are the only positions open can take.
        waitFor { list.binding.adapter?.currentList?.size == 2 }
        row(list.binding.recyclerView, position).performClick()
        return current()
    }

    /**
     * The person names in display order, which the tests compare after each add, edit or remove.
     */
    fun names(details: DistributorDetailsFragment): List<String> = details.binding.adapter!!.currentList.map { it.authorizedPersonName }

    fun type(details: DistributorDetailsFragment, id: Int, text: String) = details.requireView().findViewById<EditText>(id).setText(text)

    fun click(details: DistributorDetailsFragment, id: Int) = details.requireView().findViewById<View>(id).performClick()

    /**
     * Null while the field shows no error.
     */
    fun error(details: DistributorDetailsFragment, id: Int) = details.requireView().findViewById<EditText>(id).error?.toString()

    /**
     * Looked up on the dashboard activity; null until a snackbar is shown.
     */
    fun snackbar(): String? = dashboard.findViewById<TextView>(R.id.snackbar_text)?.text?.toString()

    /** Asks for an OTP and types the one the app was sent. */
    fun enterOtp(details: DistributorDetailsFragment) {
        click(details, R.id.tv_send_otp)
        // The button text changes to Resend OTP once sending completes, and from then on the view
        // model holds the code.
        waitFor { text(details.requireView(), R.id.tv_send_otp) == "Resend OTP" }
        // otp is a private field of the view model. Renaming it or changing its type breaks this
        // cast.
        val otp = details.viewModel.javaClass.getDeclaredField("otp").apply { isAccessible = true }.get(details.viewModel) as String
        type(details, R.id.et_otp, otp)
    }

    /** Taps a row's icon and confirms the dialog, whose text is returned. */
    fun confirm(details: DistributorDetailsFragment, position: Int, icon: Int): String {
        row(details.binding.recyclerView, position).findViewById<View>(icon).performClick()
        // getLatestDialog returns the dialog the icon tap just opened. Its message is read before
        // confirm is clicked.
        val dialog = ShadowDialog.getLatestDialog()
        val message = dialog.findViewById<TextView>(R.id.tv_description).text.toString()
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        return message
    }

    @Test
    fun listIsFilteredByTdmTerritory() {
        val list = openList()
        waitFor { list.binding.adapter?.currentList?.size == 2 }
        assertEquals(listOf("Distributor code: DB1001", "Distributor name: Shree Ganesh Traders"),
            listOf(R.id.tv_db_code, R.id.tv_db_name).map { text(row(list.binding.recyclerView, 0), it) })
        // The filter opens with bundle naming the calling screen. Robolectric does not run the
        // started activity, so the test builds FilterActivity from that intent and passes its
        // result back through receiveResult.
        dashboard.findViewById<View>(R.id.ivRight).performClick()
        val started = shadowOf(dashboard).nextStartedActivity
        assertEquals("DistributorListFragment", started.getStringExtra("bundle"))
        val filter = Robolectric.buildActivity(FilterActivity::class.java, started).setup().get()
        // For this screen only the TDM section is shown; territory, route type and status are
        // hidden.
        assertEquals(listOf(true, false, false, false), listOf(R.id.tv_tdm, R.id.tv_cr_territory, R.id.ll_route_type, R.id.ll_status).map { filter.findViewById<View>(it).isShown })
        waitFor { filter.findViewById<RadioGroup>(R.id.rg_tdm).childCount == 2 }
        // check takes a view id, not a position, so this relies on one of the two TDM buttons
        // having id 2.
        filter.findViewById<RadioGroup>(R.id.rg_tdm).check(2)
        filter.findViewById<View>(R.id.btn_apply).performClick()
        shadowOf(dashboard).receiveResult(started, Activity.RESULT_OK, shadowOf(filter).resultIntent)
        // That TDM has no distributors, so the list empties.
        waitFor { list.binding.adapter!!.currentList.isEmpty() }
    }

    @Test
    fun detailsListAuthorisedPersonsOrShowTheForm() {
        val details = open(0)
        assertEquals("Distributor code: DB1001", text(details.requireView(), R.id.tv_db_code))
        waitFor { names(details) == listOf("Kiran Joshi", "Meena Rao") }
        // While persons are listed, the add form stays hidden.
        assertEquals(View.GONE, details.requireView().findViewById<View>(R.id.add_person_container).visibility)
        assertEquals("9811122233", text(row(details.binding.recyclerView, 0), R.id.tv_mobile_value))

        dashboard.onBackPressed()
        // open builds a new dashboard and replaces the field, so the back press above affects only
        // the first one.
        val none = open(1)
        // The second distributor has no persons, so the form shows at once and the add-another
        // link is hidden.
        waitFor { none.requireView().findViewById<View>(R.id.add_person_container).visibility == View.VISIBLE }
        assertEquals(View.GONE, none.requireView().findViewById<View>(R.id.tv_add_another).visibility)
    }

    @Test
    fun addPersonWithOtp() {
        val details = open(0)
        waitFor { names(details).size == 2 }
        click(details, R.id.tv_add_another)
        type(details, R.id.et_name, "Sunil Deshmukh")
        type(details, R.id.et_mobile, "9876543210")
        // The mobile is checked while it is typed. 9876543210 is reported as registered, and
        // submitting it only shows a snackbar.
        waitFor { error(details, R.id.et_mobile) == "Mobile number already registered" }
        click(details, R.id.btn_reg_submit)
        waitFor { snackbar() == "Please enter another mobile number" }

        type(details, R.id.et_mobile, "9000011111")
        // Typing a new number starts a fresh check, and isMobileAvailable turns true once the
        // check passes.
        waitFor { details.isMobileAvailable }
        click(details, R.id.btn_reg_submit)
        // Submitting before any OTP is entered stops at the OTP field.
        assertEquals("Please enter OTP", error(details, R.id.et_otp))
        enterOtp(details)
        click(details, R.id.btn_reg_submit)
        waitFor { names(details) == listOf("Kiran Joshi", "Meena Rao", "Sunil Deshmukh") }
        // After the add, the name, mobile and OTP fields are cleared and the send button reads
        // Send OTP again.
        assertEquals(listOf("", "", "", "Send OTP"), listOf(R.id.et_name, R.id.et_mobile, R.id.et_otp, R.id.tv_send_otp).map { text(details.requireView(), it) })
    }

    @Test
    fun editPerson() {
        val details = open(0)
        waitFor { names(details).size == 2 }
        assertEquals("You are going to edit this authorised person. Continue?", confirm(details, 1, R.id.iv_edit))
        // Confirming the edit fills the form with that person's name and mobile.
        assertEquals(listOf("Meena Rao", "9822233344"), listOf(R.id.et_name, R.id.et_mobile).map { text(details.requireView(), it) })
        // The person list is hidden while the form is open.
        assertEquals(View.GONE, details.requireView().findViewById<View>(R.id.rv_list).visibility)
        type(details, R.id.et_name, "Meena Kulkarni")
        // Only the name changes. The unchanged mobile still goes through the availability check
        // and OTP before submit.
        waitFor { details.isMobileAvailable }
        enterOtp(details)
        click(details, R.id.btn_reg_submit)
        waitFor { names(details) == listOf("Kiran Joshi", "Meena Kulkarni") }

        // The form opened for a new person after an edit adds one.
        click(details, R.id.tv_add_another)
        type(details, R.id.et_name, "Asha Pawar")
        type(details, R.id.et_mobile, "9000011111")
        waitFor { details.isMobileAvailable }
        enterOtp(details)
        click(details, R.id.btn_reg_submit)
        waitFor { names(details) == listOf("Kiran Joshi", "Meena Kulkarni", "Asha Pawar") }
    }

    @Test
    fun removePerson() {
        val details = open(0)
        waitFor { names(details).size == 2 }
        // The remove icon on the first row asks for confirmation, then drops Kiran Joshi.
        assertEquals("You are going to remove this authorised person. Continue?", confirm(details, 0, R.id.iv_cancel))
        waitFor { names(details) == listOf("Meena Rao") }
    }

    @Test
    fun formRules() {
        val details = open(0)
        waitFor { names(details).size == 2 }
        click(details, R.id.tv_add_another)
        click(details, R.id.btn_reg_submit)
        // Each submit stops at the first empty field: first the name, then the mobile.
        assertEquals("Please enter name", error(details, R.id.et_name))
        type(details, R.id.et_name, "Asha")
        click(details, R.id.btn_reg_submit)
        assertEquals("Please enter mobile number", error(details, R.id.et_mobile))
        type(details, R.id.et_mobile, "5000011111")
        click(details, R.id.tv_send_otp)
        assertEquals(false, details.isMobileAvailable)
        // 5000011111 fails the phone check when OTP is requested. isMobileAvailable stays false
        // and the invalid_phone text is set.
        assertEquals(details.getString(R.string.invalid_phone), error(details, R.id.et_mobile))

        // A wrong OTP is refused by the app; the server refuses a mobile that is already a person's.
        type(details, R.id.et_mobile, "9811122233")
        waitFor { details.isMobileAvailable }
        type(details, R.id.et_otp, "0000")
        click(details, R.id.btn_reg_submit)
        // The code 0000 is refused as incorrect, and nothing is submitted.
        assertEquals("Please enter correct OTP", error(details, R.id.et_otp))
        enterOtp(details)
        click(details, R.id.btn_reg_submit)
        // With the right code, the server rejects 9811122233, which is Kiran Joshi's number, and
        // the list stays at two.
        waitFor { snackbar() == "This mobile number is already an authorised person" }
        assertEquals(2, names(details).size)
    }
}
