/*
 * Shows a pending PSR's details and lets the user approve or reject it. onViewCreated reads the
 * "user_data" argument, fills or hides the route-code fields, requests the pending details and
 * attaches three observers that receive this fragment. Approve submits status "4" at once. Reject
 * opens a LastActionDialogFragment, which calls back onReasonSubmitted so that status "3" is
 * submitted with the chosen reason. Both paths read binding.psrDetail, which must be set before
 * either button is used.
 */
package com.pelrania.ui.dashboard.registration

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import app.core.base.BaseViewModelFragment
import app.core.callback.LastActionCallback
import app.databinding.FragmentAwaitedApprovalBinding
import app.prefs.PreferenceUtils
import app.lifecycle.LastActionDialogFragment
import app.dashboard.registration.listeners.ApprovalAwaitedDetailObserver
import app.dashboard.registration.listeners.PsrViewModel
import app.dashboard.registration.listeners.RejectReasonsObserver
import app.dashboard.registration.listeners.RegistrationResultObserver
import com.pelrania.R
import com.pelrania.annotation.Layout
import com.pelrania.model.IdProofTypeResponse
import com.pelrania.model.PsrParticularDetail
import com.pelrania.model.UserData
import com.pelrania.model.UserRegistrationData

@Layout(R.layout.fragment_awaited_approval)
class ApprovalAwaitedFragment : BaseViewModelFragment<PsrViewModel>(),
    LastActionCallback {

    /**
     * Assigned in onCreateView; submitApproval reads psrDetail from it, and the !! there throws if
     * no detail has been bound yet.
     */
    lateinit var binding: FragmentAwaitedApprovalBinding
    /**
     * Handed to the reason dialog under the "bundle" key, holding whatever the list contains when
     * the dialog opens.
     */
    var idProofList = arrayListOf<IdProofTypeResponse.IdProofList>()
    var dialog : Dialog? = null

    override fun createViewModel(): PsrViewModel {
        return ViewModelProvider(this).get(PsrViewModel::class.java)
    }

    override fun onClick(view: View?) {
        // The !! throws on a null view; the approve and reject button ids are the only ones
        // handled.
        if (view!!.id == R.id.btn_approve) {
            submitApproval("4", "")
        }else if (view.id == R.id.btn_reject)
        {
            showRejectReasonDialog()
        }
    }

    private fun showRejectReasonDialog()
    {
        val bundle = Bundle()
        // The dialog receives the reject label under "last_action" and this fragment as its
        // callback.
        bundle.putString("last_action", getString(R.string.lbl_reject))
        bundle.putSerializable("bundle", idProofList)
        val rejectReasonDialogFragment = LastActionDialogFragment(this)
        rejectReasonDialogFragment.arguments = bundle
        rejectReasonDialogFragment.show(activity!!.supportFragmentManager,"")
    }

    /**
     * The dialog calls this with the chosen reason id; it becomes a status "3" submission.
     */
    override fun onReasonSubmitted(reasonId: String) {
        submitApproval("3", reasonId)
    }

    // status "4" approves the PSR, "3" rejects it with the given reason
    fun submitApproval(status: String, rejectReason : String) {
        // The profile id is stored as a string and parsed here, so a missing key gives 0 and a
        // non-numeric value throws; the user id is stored as an int.
        val profileId = activity?.let { PreferenceUtils.getInstance(it).preferences!!.getString("pref_profile_id", "0")?.toInt() }
        val userId = activity?.let { PreferenceUtils.getInstance(it).preferences!!.getInt("pref_user_id", 0)}

        // Approval sends a PsrParticularDetail with the ids as strings through
        // saveApprovalRejectDetail. Any other status sends a UserData with numeric ids and the
        // reason through saveApprovalRejectData.
        if (status=="4")
        {
            val particularDetail = PsrParticularDetail()
            particularDetail.psrUid = binding.psrDetail!!.psrUid
            particularDetail.psrApprovalRejectStatusFlag = status
            particularDetail.userId = userId.toString()
            particularDetail.profileId = profileId.toString()
            val radio_yes = requireView().findViewById<RadioButton>(R.id.rb_yes)
            // The training answer travels as the localized yes or no string, chosen by whether
            // rb_yes is checked.
            particularDetail.jobTrainingCompleted  = if (radio_yes.isChecked) getString(R.string.yes) else getString(R.string.no)

            viewModel.saveApprovalRejectDetail(particularDetail)
        }
        else
        {
            val userDetail = UserData()
            userDetail.psrUid = binding.psrDetail!!.psrUid
            userDetail.psrApprovalRejectStatusFlag = status
            userDetail.userId = userId
            userDetail.profileId = profileId
            userDetail.reasonId = rejectReason
            val radio_yes = requireView().findViewById<RadioButton>(R.id.rb_yes)
            userDetail.jobTrainingCompleted  = if (radio_yes.isChecked) getString(R.string.yes) else getString(R.string.no)

            viewModel.saveApprovalRejectData(userDetail)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view returned by super is discarded; the root of the binding from inflateBinding is
        // used instead.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = inflateBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val btn_approve : AppCompatButton = view.findViewById(R.id.btn_approve)
        val btn_reject : AppCompatButton = view.findViewById(R.id.btn_reject)
        setClickListeners(btn_approve,btn_reject)

        // Without "user_data", nothing is requested or observed for the PSR. The !! throws if the
        // fragment has no arguments at all.
        if (arguments!!.getSerializable("user_data") != null) {
            val userData =
                arguments!!.getSerializable("user_data") as UserRegistrationData

            val profileId = activity?.let { PreferenceUtils.getInstance(it).preferences!!.getString(
                "pref_profile_id", "0")?.toInt() }

            // For example, "R12/North" shows "R12", and a code with no slash shows in full. A null
            // or empty code hides both the label and the value.
            if (userData.routeCode?.isNotEmpty() == true) {
                val dbCode = requireView().findViewById<AppCompatTextView>(R.id.tv_db_code)
                dbCode.text = userData.routeCode!!.substringBefore("/")
            }
            else
            {
                val dbCode = requireView().findViewById<AppCompatTextView>(R.id.tv_db_code)
                val dbLabel = requireView().findViewById<AppCompatTextView>(R.id.tv_db)
                dbCode.visibility = View.GONE
                dbLabel.visibility = View.GONE
            }

            val request = UserData()
            request.psrUid = userData.psrUid.toString()
            request.psrMobile = userData.psrMobile
            request.profileId = profileId
            viewModel.fetchPendingPsrDetails(request)

            // Observers tied to viewLifecycleOwner stop when the view is destroyed. LiveData still
            // hands a newly attached observer its latest value, so registering them after the
            // fetch call loses nothing.
            viewModel.pendingPsrDetail.observe(viewLifecycleOwner, ApprovalAwaitedDetailObserver(this))
            viewModel.rejectReasons.observe(viewLifecycleOwner, RejectReasonsObserver(this))
            viewModel.registrationResponse.observe(viewLifecycleOwner,RegistrationResultObserver(this))
        }
        // Reject reasons are requested in every case, but they are only observed when "user_data"
        // was present.
        viewModel.fetchRejectReasons()
        hideLoading()
    }
}
