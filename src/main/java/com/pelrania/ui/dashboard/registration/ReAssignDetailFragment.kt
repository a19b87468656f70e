/*
 * Lets the user move a PSR to a new mobile number, checked by OTP, and record a reason for the
 * change. onViewCreated reads the ReAssignData ("bundle") and UserRegistrationData ("user_data")
 * arguments, then requests details and reasons. It also registers five observers that receive this
 * fragment and attaches MobileInputValidator to the mobile field. Send OTP and Submit are gated on
 * isMobileVerified; Submit also compares the typed code with otpValue. This class only reads those
 * two fields. A passing Submit opens the reason dialog, and its callback onReasonSubmitted sends
 * the reassignment through deactivePsrAssign.
 */
package com.pelrania.ui.dashboard.registration

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import app.common.util.CoreUtils
import app.core.base.BaseViewModelFragment
import app.core.callback.LastActionCallback
import app.databinding.FragmentReAssignDetailBinding
import app.prefs.PreferenceUtils
import app.lifecycle.LastActionDialogFragment
import app.dashboard.registration.listeners.DeactivePsrObserver
import app.dashboard.registration.listeners.MobileInputValidator
import app.dashboard.registration.listeners.ReAssignOtpObserver
import app.dashboard.registration.listeners.ReAssignMobileValidationObserver
import app.dashboard.registration.listeners.PsrViewModel
import app.dashboard.registration.listeners.ReAssignDetailObserver
import app.dashboard.registration.listeners.ReassignReasonsObserver
import com.pelrania.R
import com.pelrania.annotation.Layout
import com.pelrania.model.IdProofTypeResponse
import com.pelrania.model.ReAssignResponse
import com.pelrania.model.UserData
import com.pelrania.model.UserRegistrationData
import androidx.appcompat.widget.AppCompatEditText

@Layout(R.layout.fragment_re_assign_detail)
class ReAssignDetailFragment: BaseViewModelFragment<PsrViewModel>(),
    LastActionCallback
{
    lateinit var binding: FragmentReAssignDetailBinding
    // Set from the "bundle" argument in onViewCreated; onReasonSubmitted takes its id and psrUid
    // from it.
    lateinit var reAssignData: ReAssignResponse.ReAssignData
    // Set from the "user_data" argument; it supplies the route and distributor ids in the
    // reassignment request.
    lateinit var userData : UserRegistrationData
    // Sending an OTP and opening the reason dialog both require this to be true.
    var isMobileVerified : Boolean = false
    var progressDialog: Dialog? = null
    /** The re-assignment result alert (DeactivePsrObserver shows it, DashboardRedirectListener closes it). */
    lateinit var dialog: Dialog
    var idProofList = arrayListOf<IdProofTypeResponse.IdProofList>()
    var otpValue = ""
    // The form's views (formerly Kotlin synthetics of fragment_re_assign_detail)
    private val et_mobile_number get() = requireView().findViewById<AppCompatEditText>(R.id.et_mobile_number)
    // Each getter looks the view up again on every access through requireView, so it throws if
    // called while the fragment has no view.
    private val tv_send_otp get() = requireView().findViewById<AppCompatTextView>(R.id.tv_send_otp)
    private val tv_error_mobile_number get() = requireView().findViewById<AppCompatTextView>(R.id.tv_error_mobile_number)
    private val tv_otp_value get() = requireView().findViewById<AppCompatEditText>(R.id.tv_otp_value)
    private val tv_error_otp get() = requireView().findViewById<AppCompatTextView>(R.id.tv_error_otp)
    override fun createViewModel(): PsrViewModel {
        return ViewModelProvider(this).get(PsrViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = inflateBinding()
        return binding.root
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_send_otp -> {
                // The OTP request carries the trimmed mobile number and the stored profile id, and
                // it goes to the endpoint passed here.
                if (isMobileVerified) {
                    val userData = UserData()
                    userData.psrMobile = et_mobile_number.text.toString().trim()
                    val profileId = activity?.let { PreferenceUtils.getInstance(it).preferences!!.getString(
                        "pref_profile_id", "0")?.toInt() }
                    userData.profileId = profileId
                    viewModel.fetchOtp(
                        userData,
                        "https://service.example/api/ReAssign/getotpforreassign")

                    // The label switches to resend as soon as the request is issued, whatever its
                    // outcome.
                    tv_send_otp.text = getString(R.string.resend_otp)
                }
                else
                {
                    // The first tap on an unverified number shows the inline error. Later taps
                    // while that error is visible show a snackbar instead.
                    if (tv_error_mobile_number.visibility == View.GONE) {
                        tv_error_mobile_number.visibility = View.VISIBLE
                        tv_error_mobile_number.setText(R.string.please_enter_mobile_number)
                    }
                    else
                    {
                        viewModel.showSnackbar(getString(R.string.please_enter_another_mobile_number))
                    }
                }
            }
            R.id.btn_submit -> {
                // The typed code is trimmed and must be non-blank and equal to otpValue, ignoring
                // case. A wrong code shows the OTP error.
                if(tv_otp_value.text.toString().trim().equals(otpValue, ignoreCase = true) && !tv_otp_value.text.isNullOrBlank())
                {
                    // A correct code with an unverified number does nothing, and no error is
                    // shown.
                    if (isMobileVerified) {
                        val bundle = Bundle()
                        bundle.putSerializable("bundle", idProofList)
                        bundle.putString("last_action",getString(R.string.re_assignment))
                        val rejectReasonDialogFragment = LastActionDialogFragment(this)
                        rejectReasonDialogFragment.arguments = bundle
                        rejectReasonDialogFragment.show(activity!!.supportFragmentManager, "")
                    }
                }
                else
                {
                    tv_error_otp.text = getString(R.string.please_enter_correct_otp)
                    tv_error_otp.visibility = View.VISIBLE
                }
            }
        }
    }


    // Builds the reassignment request from reAssignData's id and psrUid and the untrimmed mobile
    // field. The stored user and profile ids go in as well. this.userData supplies the route and
    // distributor ids, which are converted to strings.
    override fun onReasonSubmitted(reasonId: String) {
        val profileId = activity?.let { PreferenceUtils.getInstance(it).preferences!!.getString(
            "pref_profile_id", "0")?.toInt() }
        val userId = activity?.let { PreferenceUtils.getInstance(it).preferences!!.getInt(
            "pref_user_id", 0)}

        val userData = UserData()
        userData.id = reAssignData.id
        userData.psrUid = reAssignData.psrUid
        userData.psrMobile = et_mobile_number.text.toString()
        userData.userId = userId
        userData.profileId = profileId
        userData.route_code = this.userData.routeCode
        userData.routeTypeId = this.userData.routeTypeId.toString()
        userData.distributorId = this.userData.distributorId.toString()
        userData.ceid = this.userData.ceId.toString()
        userData.dibid = this.userData.dibId.toString()
        // The reason id returned by the dialog is sent as the reassignment reason.
        userData.reasonForReassignment = reasonId

        viewModel.deactivePsrAssign(userData)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val btn_submit: AppCompatButton = view.findViewById(R.id.btn_submit)
        // This local view shadows the tv_send_otp property; both find the same view.
        val tv_send_otp = view.findViewById<AppCompatTextView>(R.id.tv_send_otp)
        setClickListeners(btn_submit,tv_send_otp)
        // Loading is hidden straight away, without waiting for the requests below.
        hideLoading()

        // Both casts throw if an argument is missing or has the wrong type. The routeCode!! below
        // throws on a null code; "R12/North" shows "R12".
        reAssignData = arguments!!.getSerializable("bundle") as ReAssignResponse.ReAssignData
        userData = arguments!!.getSerializable("user_data") as UserRegistrationData
        val tv_db_code = view.findViewById<AppCompatTextView>(R.id.tv_db_code)
        tv_db_code.text = userData.routeCode!!.substringBefore("/")

        val request = UserData()
        request.psrUid = reAssignData.psrUid
        // The details are looked up by psrUid alone.
        viewModel.fetchDeactivePsrDetails(request)
        viewModel.fetchReassignReasons()

        viewModel.reAssignDetail.observe(viewLifecycleOwner, ReAssignDetailObserver(this))
        viewModel.reassignReasons.observe(viewLifecycleOwner, ReassignReasonsObserver(this))
        viewModel.psrMobValidate.observe(viewLifecycleOwner, ReAssignMobileValidationObserver(this))
        viewModel.otp.observe(viewLifecycleOwner, ReAssignOtpObserver(this))
        viewModel.deactivePsr.observe(viewLifecycleOwner, DeactivePsrObserver(this))

        // Attached last, once the view exists, because et_mobile_number resolves through
        // requireView.
        CoreUtils.addTextChangeListener(et_mobile_number, MobileInputValidator(this))
    }
}
