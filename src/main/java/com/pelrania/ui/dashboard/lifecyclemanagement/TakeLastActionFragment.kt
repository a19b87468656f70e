/*
 * Lets the user set a last working date and submit a last action (codes 1, 2 and 3 in the
 * "last_action" argument) for a user passed in as "user_data". onViewCreated asks
 * LifeCycleViewModel to load that user's details and update the lifecycle status, then hands its
 * LiveData results to observer classes that get this fragment. Tapping the date opens a picker
 * whose earliest day depends on the check-in or registration date in the binding. Submit opens
 * LastActionDialogFragment with idProofList, and onReasonSubmitted builds a UserData from
 * userData, saved preferences and the on-screen text and passes it to takeLastAction.
 */
package com.pelrania.ui.dashboard.lifecyclemanagement

import android.app.DatePickerDialog
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import app.core.base.BaseViewModelFragment
import app.core.callback.LastActionCallback
import app.databinding.FragmentTakeLastActionBinding
import app.prefs.PreferenceUtils
import app.lifecycle.DatePickerListener
import app.lifecycle.IdProofObserver
import app.lifecycle.LastActionDialogFragment
import app.lifecycle.LifeCycleViewModel
import app.lifecycle.PsrDetailObserver
import app.lifecycle.LastActionResultObserver

import com.google.android.material.snackbar.Snackbar
import com.pelrania.R
import com.pelrania.annotation.Layout
import com.pelrania.model.IdProofTypeResponse
import com.pelrania.model.UserData
import com.pelrania.model.UserRegistrationData

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

@Layout(R.layout.fragment_take_last_action)
class TakeLastActionFragment : BaseViewModelFragment<LifeCycleViewModel>(), LastActionCallback {
    /**
     * Set only when "user_data" is present; onReasonSubmitted reads it regardless, so reaching
     * that without the argument throws UninitializedPropertyAccessException.
     */
    private lateinit var userData: UserRegistrationData
    private lateinit var binding: FragmentTakeLastActionBinding
    lateinit var dialog: Dialog
    /**
     * Starts at the current moment; it seeds the picker's initial day and is what updateDateText
     * formats.
     */
    val date = Calendar.getInstance()
    /**
     * This same list instance is put into the dialog's arguments under "bundle" on submit.
     */
    val idProofList = ArrayList<IdProofTypeResponse.IdProofList>()

    // The screen's views (Kotlin synthetics of fragment_take_last_action before).
    private val tv_date: TextView get() = requireView().findViewById(R.id.tv_date)
    /**
     * Each getter searches the view on every access, and requireView throws outside the view's
     * lifetime.
     */
    private val btn_submit: View get() = requireView().findViewById(R.id.btn_submit)
    private val tv_db_code: TextView get() = requireView().findViewById(R.id.tv_db_code)
    private val tv_mobile: TextView get() = requireView().findViewById(R.id.tv_mobile)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The root returned here becomes the fragment's view, which the view getters search.
        binding = inflateBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setClickListeners(
            tv_date,
            btn_submit
        )
        hideRightIcon()
        // arguments!! throws if the fragment was created without arguments.
        if (arguments!!.getSerializable("user_data") != null) {
            userData = arguments!!.getSerializable("user_data") as UserRegistrationData
            val psrData = UserData()
            psrData.psrUid = userData.psrUid.toString()
            psrData.psrMobile = userData.psrMobile
            viewModel.loadPsrDetails(psrData)
            // The part of routeCode before "/", e.g. "DB12/R3" shows "DB12"; without "/" all of
            // it is shown.
            tv_db_code.text = userData.routeCode.substringBefore("/")
        }
        val statusData = UserData()
        // A missing "last_action" reads as 0, sent as "0".
        statusData.lastActionID = arguments!!.getInt("last_action").toString()
        viewModel.updateLifecycleStatus(statusData)

        // Tied to viewLifecycleOwner, so these observers stop when the view is destroyed, not the
        // fragment.
        viewModel.psrParticularDetail.observe(viewLifecycleOwner, PsrDetailObserver(this))
        viewModel.idProofTypes.observe(viewLifecycleOwner, IdProofObserver(this))
        viewModel.lastActionResult.observe(viewLifecycleOwner, LastActionResultObserver(this))

        // 3 = de-activation
        if (arguments!!.getInt("last_action") == 3) {
            binding.tvLastDate.text = getString(R.string.last_date_with_route)
        }
    }

    override fun createViewModel() = ViewModelProvider(this).get(LifeCycleViewModel::class.java)

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.tv_date ->{
                val datePickerListener = DatePickerListener(this)

                activity?.let {
                    val dialog =
                        DatePickerDialog(
                            it,
                            datePickerListener,
                            date[Calendar.YEAR],
                            date[Calendar.MONTH],
                            date[Calendar.DAY_OF_MONTH]
                        )

                    val minDate = Calendar.getInstance()
                    var workExp : String = binding.getPsrParticularDetail()!!.totalWorkExperienceWithDistributor
                    var year : String = workExp.substring(0,workExp.indexOf("Y"))
                    minDate.add(Calendar.YEAR, -year.trim().toInt())

                    var month = workExp.substring(workExp.indexOf("Y")+1, workExp.indexOf("M"))
                    minDate.add(Calendar.MONTH,-month.trim().toInt())

                    // With no check-in date, the earliest day comes from registration. toDays
                    // truncates, so a registration 10 days ago gives 10 > 7 and the floor is seven
                    // days ago. One 7 days and 20 hours ago gives 7, which is not > 7, so the
                    // floor is the registration date.
                    if(binding.getPsrParticularDetail()!!.psrCheckinDate.isNullOrEmpty()){
                        if(TimeUnit.MILLISECONDS.toDays(Calendar.getInstance().getTimeInMillis()-parseDate(binding.getPsrParticularDetail()!!.psrRegistrationDate)
                                .getTimeInMillis()) > 7){
                            val sevenDaysAgo = Calendar.getInstance()
                            sevenDaysAgo.add(Calendar.DAY_OF_MONTH,-7)

                            dialog.datePicker.minDate = sevenDaysAgo.timeInMillis
                        }else {
                            // In this branch check-in is always empty, so the registration date is
                            // used.
                            var psrDate = if(binding.getPsrParticularDetail()!!.psrCheckinDate.isNullOrEmpty()) {
                                parseDate(binding.getPsrParticularDetail()!!.psrRegistrationDate)
                            }else{
                                parseDate(binding.getPsrParticularDetail()!!.psrCheckinDate!!)
                            }
                            dialog.datePicker.minDate = psrDate.timeInMillis
                        }
                    }else if(TimeUnit.MILLISECONDS.toDays(Calendar.getInstance().getTimeInMillis()-parseDate(binding.getPsrParticularDetail()!!.psrCheckinDate!!)
                            .getTimeInMillis()) > 7){
                        // The check-in date is more than 7 whole days back, so selection is
                        // limited to the last seven days.
                        val sevenDaysAgo = Calendar.getInstance()
                        sevenDaysAgo.add(Calendar.DAY_OF_MONTH,-7)

                        dialog.datePicker.minDate = sevenDaysAgo.timeInMillis
                    }else {
                        // Here check-in is non-empty, so the check-in date is parsed and becomes
                        // the floor.
                        var psrDate = if(binding.getPsrParticularDetail()!!.psrCheckinDate.isNullOrEmpty()) {
                            parseDate(binding.getPsrParticularDetail()!!.psrRegistrationDate)
                        }else{
                            parseDate(binding.getPsrParticularDetail()!!.psrCheckinDate!!)
                        }
                        dialog.datePicker.minDate = psrDate.timeInMillis
                    }

                    // Set maximum date as current date
                    dialog.datePicker.maxDate = Calendar.getInstance().timeInMillis

                    // The picker is only built and shown when the fragment is attached to an
                    // activity.
                    dialog.show()
                }
            }

            R.id.btn_submit ->{
                // Until a date has been written to tv_date, submit only shows this message and
                // opens no dialog.
                if (tv_date.text.isNullOrBlank()) {
                    val snackbar = Snackbar.make(
                        btn_submit,
                        getString(R.string.please_select_last_working_date),
                        Snackbar.LENGTH_LONG
                    )

                    val snackbarView = snackbar.view
                    val params = snackbarView.layoutParams as FrameLayout.LayoutParams
                    snackbarView.layoutParams = params
                    snackbarView.setBackgroundColor(Color.DKGRAY)
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(Color.WHITE)
                    // getDimension returns pixels, so the size unit must be COMPLEX_UNIT_PX.
                    textView.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        btn_submit.context.resources.getDimension(R.dimen._12sdp))
                    textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    textView.maxLines = 4
                    textView.gravity = Gravity.CENTER_HORIZONTAL
                    snackbar.show()
                }else {
                    val bundle = Bundle()
                    // Codes other than 1, 2 or 3 leave "last_action" out of the dialog's
                    // arguments.
                    when (this.arguments!!.getInt("last_action")) {
                        1 -> bundle.putString(
                            "last_action",
                            getString(R.string.resignation)
                        )
                        2 -> bundle.putString(
                            "last_action",
                            getString(R.string.termination)
                        )
                        3 -> bundle.putString(
                            "last_action",
                            getString(R.string.de_activation)
                        )
                    }
                    bundle.putSerializable("bundle", idProofList)
                    val dialogFragment = LastActionDialogFragment(this)
                    dialogFragment.arguments = bundle
                    // activity!! throws if the fragment is detached; the empty tag means it can't
                    // be found by tag later.
                    dialogFragment.show(activity!!.supportFragmentManager, "")
                }
            }
        }
    }

    fun getBinding() = binding

    /**
     * Formats the shared date, e.g. 5 January 2023 becomes "05/01/2023"; this text is what submit
     * checks and what onReasonSubmitted sends.
     */
    fun updateDateText() {
        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        tv_date.text = sdf.format(date.time)
    }

    /**
     * Expects text like "Jan 05 2023", with English month abbreviations whatever the device's
     * language.
     */
    fun parseDate(dateString: String): Calendar {
        // parse throws ParseException on text that doesn't match, and the result is midnight in
        // the device's time zone, so day differences against the current time ignore the hour.
        val date = SimpleDateFormat("MMM dd yyyy", Locale.ENGLISH).parse(dateString)
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar
    }

    /**
     * Called back through LastActionCallback with the id the dialog collected.
     */
    override fun onReasonSubmitted(id: String) {
        val profileId = activity?.let {
            // The profile id is saved as a string and converted here; "0" is the default, and
            // non-numeric text throws NumberFormatException. With no activity both ids are null.
            PreferenceUtils.getInstance(it).preferences!!.getString("pref_profile_id", "0")?.toInt()
        }
        val userId = activity?.let {
            PreferenceUtils.getInstance(it).preferences!!.getInt("pref_user_id", 0)
        }
        val data = UserData()
        data.id = userData.id
        data.userId = userId
        data.profileId = profileId
        data.lifeCycleManagementId = id
        data.lastActionID = arguments!!.getInt("last_action").toString()
        // Sent as shown, in the dd/MM/yyyy form produced by updateDateText.
        data.lastWorkingDate = tv_date.text.toString()
        // The mobile number comes from the on-screen text rather than from userData.
        data.psrMobile = tv_mobile.text.toString()
        viewModel.takeLastAction(data)
    }
}
