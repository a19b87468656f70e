package com.pelrania.ui.dashboard.checkInApproval

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.core.base.BaseViewModelFragment
import app.core.callbacks.LastActionCallback
import app.databinding.FragmentApproveRejectBinding
import app.prefs.PreferenceUtils
import app.core.ui.screens.approval.ApprovalStatusObserver
import app.core.ui.screens.approval.ApproveRejectViewModel
import app.core.ui.screens.approval.IdProofTypesObserver
import app.core.ui.screens.approval.SubmitResultObserver
import app.lifecycle.LastActionDialogFragment
import com.pelrania.R
import com.pelrania.annotation.Layout
import com.pelrania.model.IdProofTypeResponse
import com.pelrania.model.UserData
import com.pelrania.model.UserRegistrationData
import kotlinx.android.synthetic.main.fragment_approve_reject.*

@Layout(R.layout.fragment_approve_reject)
class ApproveRejectFragment : BaseViewModelFragment<ApproveRejectViewModel>(), LastActionCallback {
    private lateinit var binding: FragmentApproveRejectBinding
    private var dialog: Dialog? = null
    private var idProofList: ArrayList<IdProofTypeResponse.IdProofList> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = createBinding() as FragmentApproveRejectBinding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setClickListeners(arrayOf<View>(btn_approve, btn_reject))
        setUpToolbar()
        val profileId = activity?.let {
            PreferenceUtils.from(it).preferences!!.getString("pref_profile_id", "0")?.toInt()
        }
        // The fragment needs a "user_data" serializable argument; without it the !! throws.
        val data = arguments!!.getSerializable("user_data") as UserRegistrationData
        if (data.routeCode.isNotEmpty()) {
            // Only the part of the route code before the "/" is shown
            val code = data.routeCode.subSequence(0, data.routeCode.indexOf("/"))
            tv_db_code.text = code
        } else {
            // With no route code both the label and its value are hidden.
            tv_db_code.visibility = View.GONE
            tv_db.visibility = View.GONE
        }
        val userData = UserData().also {
            // The request is keyed by the PSR uid plus the profile id; the profile id is null when
            // no activity is attached.
            it.psrUid = data.psrUid.toString()
            it.profileId = profileId
        }
        viewModel.fetchPsrDetails(userData)
        viewModel.loadIdProofTypes()
        viewModel.approvalStatus.observe(this, ApprovalStatusObserver(this))
        viewModel.idProofTypes.observe(this, IdProofTypesObserver(this))
        viewModel.submitResult.observe(this, SubmitResultObserver(this))
    }

    override fun createViewModel(): ApproveRejectViewModel {
        return ViewModelProvider(this).get(ApproveRejectViewModel::class.java)
    }

    fun getBinding(): FragmentApproveRejectBinding {
        return binding
    }

    // Approve submits status "1" with reason "0" straight away; reject first asks for a reason in
    // a dialog.
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.btn_approve -> {
                submitApproval("1", "0")
            }
            R.id.btn_reject -> {
                val bundle = Bundle().also {
                    it.putString("last_action", getString(R.string.lbl_rejection))
                    // The id proof list is passed to the dialog as it currently stands, which is
                    // empty until something fills it.
                    it.putSerializable("bundle", idProofList)
                }
                val dialogFragment = LastActionDialogFragment(this).also {
                    it.arguments = bundle
                }
                // The dialog calls back through onLastAction once a rejection reason is chosen.
                dialogFragment.show(activity!!.supportFragmentManager, "")
            }
        }
    }

    // Needs psrParticularDetail to be bound from the fetched details; submitting before that
    // throws on the !!.
    fun submitApproval(status: String, reason: String) {
        val profileId = activity?.let {
            PreferenceUtils.from(it).preferences!!.getString("pref_profile_id", "0")?.toInt()
        }
        val userId = activity?.let {
            PreferenceUtils.from(it).preferences!!.getInt("pref_user_id", 0)
        }
        val userData = UserData().also {
            it.id = binding.psrParticularDetail!!.id
            it.psrMobile = binding.psrParticularDetail!!.psrMobile
            it.checkidApprovalStatusFlag = status
            it.userId = userId
            it.profileId = profileId
            it.reasonId = reason
        }
        viewModel.submitCheckInApproval(userData)
    }

    // A rejection is submitted as status "4" with the chosen reason.
    override fun onLastAction(reason: String) {
        submitApproval("4", reason)
    }
}
