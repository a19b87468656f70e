/*
 * Shows one PSR's check-in details and lets the user approve or reject them. onViewCreated reads
 * the UserRegistrationData argument and shows its route code. It then asks the view model for the
 * check-in details and rejection reasons, and observes the approval status, id proof types and
 * detail results. Approving submits at once; rejecting opens LastActionDialogFragment, whose
 * onReasonSubmitted callback submits with the chosen reason. Both paths go through submitApproval,
 * which builds the request from preferences and from the detail bound to the layout.
 */
package com.pelrania.ui.dashboard.checkInApproval

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.core.base.BaseViewModelFragment
import app.core.callback.LastActionCallback
import app.databinding.FragmentApproveRejectBinding
import app.prefs.PreferenceUtils
import app.checkin.approval.CheckInAlertObserver
import app.checkin.approval.CheckInApprovalViewModel
import app.checkin.approval.IdProofTypeObserver
import app.checkin.approval.ApproveRejectDetailObserver
import app.lifecycle.LastActionDialogFragment
import com.pelrania.R
import com.pelrania.annotation.Layout
import com.pelrania.model.IdProofTypeResponse
import com.pelrania.model.UserData
import com.pelrania.model.UserRegistrationData
import android.widget.TextView

@Layout(R.layout.fragment_approve_reject)
class ApproveRejectFragment : BaseViewModelFragment<CheckInApprovalViewModel>(), LastActionCallback {
    private lateinit var binding: FragmentApproveRejectBinding
    var dialog: Dialog? = null
    /**
     * Passed to the rejection dialog under the key "bundle" when reject is tapped, so the dialog
     * gets the list as it stands at that moment.
     */
    var idProofList: ArrayList<IdProofTypeResponse.IdProofList> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = inflateBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setClickListeners(*arrayOf<View>(view.findViewById(R.id.btn_approve), view.findViewById(R.id.btn_reject)))
        hideRightIcon()
        val profileId = activity?.let {
            PreferenceUtils.getInstance(it).preferences!!.getString("pref_profile_id", "0")?.toInt()
        }
        // This argument is required: the !! and the cast throw if "user_data" is missing or holds
        // another type.
        val data = arguments!!.getSerializable("user_data") as UserRegistrationData
        if (data.routeCode.isNotEmpty()) {
            // Only the part of the route code before the "/" is shown
            val code = data.routeCode.substringBefore("/")
            // For "AB12/7" this shows "AB12"; a code without "/" is shown whole.
            view.findViewById<TextView>(R.id.tv_db_code).text = code
        } else {
            // With no route code, both the code and its label are hidden.
            view.findViewById<View>(R.id.tv_db_code).visibility = View.GONE
            view.findViewById<View>(R.id.tv_db).visibility = View.GONE
        }
        val userData = UserData().also {
            it.psrUid = data.psrUid.toString()
            // This copy of profileId is not forced with !!, so it may be null when there is no
            // activity.
            it.profileId = profileId
        }
        viewModel.loadCheckinDetails(userData)
        viewModel.loadRejectedReasons()
        viewModel.approvalStatus.observe(viewLifecycleOwner, CheckInAlertObserver(this))
        viewModel.idProofTypes.observe(viewLifecycleOwner, IdProofTypeObserver(this))
        viewModel.particularDetail.observe(viewLifecycleOwner, ApproveRejectDetailObserver(this))
    }

    override fun createViewModel(): CheckInApprovalViewModel {
        return ViewModelProvider(this).get(CheckInApprovalViewModel::class.java)
    }

    /**
     * Public accessor for the otherwise private binding.
     */
    fun getBinding(): FragmentApproveRejectBinding {
        return binding
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.btn_approve -> {
                // Approval sends status "1" with reason "0". Rejection sends status "4" with the
                // chosen reason through onReasonSubmitted.
                submitApproval("1", "0")
            }
            R.id.btn_reject -> {
                val bundle = Bundle().also {
                    it.putString("last_action", getString(R.string.lbl_rejection))
                    it.putSerializable("bundle", idProofList)
                }
                val dialogFragment = LastActionDialogFragment(this).also {
                    it.arguments = bundle
                }
                // The dialog calls back through onReasonSubmitted once a rejection reason is chosen.
                dialogFragment.show(activity!!.supportFragmentManager, "")
            }
        }
    }

    fun submitApproval(status: String, reason: String) {
        // The ids are read from preferences again on each submit rather than kept from
        // onViewCreated.
        val profileId = activity?.let {
            PreferenceUtils.getInstance(it).preferences!!.getString("pref_profile_id", "0")?.toInt()
        }
        val userId = activity?.let {
            PreferenceUtils.getInstance(it).preferences!!.getInt("pref_user_id", 0)
        }
        val userData = UserData().also {
            // psrParticularDetail must already be bound to the layout; the !! throws if no detail
            // has been set yet.
            it.id = binding.psrParticularDetail!!.id
            it.psrMobile = binding.psrParticularDetail!!.psrMobile
            it.checkidApprovalStatusFlag = status
            it.userId = userId
            it.profileId = profileId
            it.reasonId = reason
        }
        viewModel.submitCheckinApproval(userData)
    }

    override fun onReasonSubmitted(reason: String) {
        // Called by LastActionDialogFragment with the reason picked in the dialog opened from the
        // reject button.
        submitApproval("4", reason)
    }
}
