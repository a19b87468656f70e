/*
 * Shows check-ins awaiting approval and lets the user filter them through a dialog of checkboxes.
 * onViewCreated attaches the adapter and LiveData observers, then fetchCheckInDetails starts the
 * first search. Which endpoint that search uses depends on the fragment arguments. submitSelection
 * and resetSelections build a UserData from the stored userId and profileId and run a new search.
 * The "bundle" argument marks an opening from a notification, and showDialog clears it so later
 * unfiltered fetches use the approval endpoint.
 */
package com.pelrania.ui.dashboard.checkInApproval

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.view.iterator
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.base.BaseViewModelFragment
import app.core.listener.Callback
import app.databinding.CheckInFilterDialogBinding
import app.databinding.FragmentCeCheckinBinding
import app.prefs.PreferenceUtils
import app.checkin.approval.CheckInApprovalViewModel
import app.checkin.approval.CheckInListAdapter
import app.checkin.approval.ShowShimmerRunnable
import com.pelrania.R
import com.pelrania.annotation.Layout
import com.pelrania.model.FilterDataResponse
import com.pelrania.model.UserData
import com.pelrania.model.UserRegistrationData
import java.util.HashMap
import unnamed.CheckInFilterObserver
import unnamed.CheckInListObserver

@Layout(R.layout.fragment_ce_checkin)
class CECheckInViewFragment : BaseViewModelFragment<CheckInApprovalViewModel>() {

    lateinit var binding: FragmentCeCheckinBinding
    /**
     * showDialog checks isInitialized, but submitSelection dismisses without that check, so this
     * must be assigned before a selection is submitted.
     */
    lateinit var dialog: Dialog
    var filterData: FilterDataResponse? = null
    /**
     * Starts at 0 but becomes null if activity is null when fetchCheckInDetails runs.
     * submitSelection reuses whatever value that fetch last stored.
     */
    var userId: Int? = 0
    var profileId: Int? = 0
    private var fromNotification = false

    /**
     * Created lazily in findCachedView and cleared in onDestroyView, so views from a destroyed
     * hierarchy are not handed out again.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = inflateBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showRightIcon()
        setHeaderTitle("")
        setLeftIcon(R.mipmap.ic_menu)

        // Both list observers receive this same adapter instance.
        val checkInListAdapter = CheckInListAdapter(itemClickListener)
        binding.setLayoutManager(LinearLayoutManager(activity))
        binding.setAdapter(checkInListAdapter)

        // The shimmer is deferred by 50 ms through ShowShimmerRunnable so it runs after this
        // method returns.
        Handler().postDelayed(ShowShimmerRunnable(this), 50)

        viewModel.loadCheckinStatus()
        fetchCheckInDetails()

        // LiveData delivers its latest value when an observer becomes active, so registering after
        // the load calls above does not lose their results.
        viewModel.searchResults.observe(viewLifecycleOwner, CheckInListObserver(0, this, checkInListAdapter))
        viewModel.psrList.observe(viewLifecycleOwner, CheckInListObserver(1, this, checkInListAdapter))
        viewModel.filterData.observe(viewLifecycleOwner, CheckInFilterObserver(0, this))
        viewModel.distributorFilterData.observe(viewLifecycleOwner, CheckInFilterObserver(1, this))
    }

    private fun fetchCheckInDetails() {
        profileId = activity?.let {
            // The profile id is stored as a string and parsed with toInt, so a non-numeric value
            // throws NumberFormatException. The !! throws if preferences is null.
            PreferenceUtils.getInstance(it).preferences!!.getString("pref_profile_id", "0")?.toInt()
        }
        userId = activity?.let {
            PreferenceUtils.getInstance(it).preferences!!.getInt("pref_user_id", 0)
        }
        val userData = UserData()
        userData.profileId = profileId
        userData.userId = userId

        // The notification endpoint is used only when arguments exist, "bundle" is true, and
        // reference_id is neither empty nor the literal text "null". Every other path uses the
        // approval endpoint. For example, reference_id "null" falls through to the approval
        // endpoint.
        if (arguments != null) {
            if (arguments!!.getBoolean("bundle")) {
                if (arguments!!.getString("reference_id") != "null") {
                    if (!arguments!!.getString("reference_id").isNullOrEmpty()) {
                        userData.refCheckInHistoryId =
                            arguments!!.getString("reference_id").toString()
                        viewModel.searchPsrCheckins(
                            userData,
                            "https://api.backend.example/api/Psr/allpsrcheckindatafornotification"
                        )
                    } else {
                        viewModel.searchPsrCheckins(
                            userData,
                            "https://api.backend.example/api/Psr/allpsrcheckindetailsforapproval"
                        )
                    }
                } else {
                    viewModel.searchPsrCheckins(
                        userData,
                        "https://api.backend.example/api/Psr/allpsrcheckindetailsforapproval"
                    )
                }
            } else {
                viewModel.searchPsrCheckins(
                    userData,
                    "https://api.backend.example/api/Psr/allpsrcheckindetailsforapproval"
                )
            }
        } else {
            viewModel.searchPsrCheckins(
                userData,
                "https://api.backend.example/api/Psr/allpsrcheckindetailsforapproval"
            )
        }
    }

    fun submitSelection(binding: CheckInFilterDialogBinding) {
        val userData = UserData()
        userData.userId = userId
        userData.profileId = profileId
        val checkInStatusIds: ArrayList<String> = ArrayList()
        val distributorIds: ArrayList<String> = ArrayList()
        // Every child is cast to AppCompatCheckBox, so any other view type throws
        // ClassCastException. Each checked box contributes its view id as a filter value.
        for (view in binding.llCheckInStatus) {
            if ((view as AppCompatCheckBox).isChecked) {
                checkInStatusIds.add(view.id.toString())
            }
        }
        for (view in binding.llDistributor) {
            if ((view as AppCompatCheckBox).isChecked) {
                distributorIds.add(view.id.toString())
            }
        }
        // joinToString on an empty list gives "", so these fields are never null here, and blank
        // means nothing was checked. For example, checked ids 3 and 7 give "3,7".
        userData.allCheckInStatus = checkInStatusIds.joinToString(",")
        userData.distributorId = distributorIds.joinToString(",")
        /** If has selected filter, apply them on the appropriate list.
         * Else, call default API for list.
         * */
        if (userData.allCheckInStatus != null && userData.allCheckInStatus!!.isNotBlank()) {
            viewModel.searchCheckinStatus(userData)
        } else {
            if (userData.distributorId == null || userData.distributorId!!.isBlank()) {
                fetchCheckInDetails()
            } else {
                viewModel.searchCheckinStatus(userData)
            }
        }
        dialog.dismiss()
    }

    fun resetSelections(dialogBinding: CheckInFilterDialogBinding) {
        for (view in dialogBinding.llDistributor) {
            (view as AppCompatCheckBox).isChecked = false
        }
        for (view in dialogBinding.llCheckInStatus) {
            (view as AppCompatCheckBox).isChecked = false
        }
        // With every box unchecked, submitSelection takes the fallback path and reloads through
        // fetchCheckInDetails.
        submitSelection(dialogBinding)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // fromNotification is only read through getFromNotification. showDialog later clears the
        // "bundle" argument but leaves this flag set.
        if (arguments != null) {
            if (arguments!!.getBoolean("bundle")) {
                fromNotification = true
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }


    override fun onClick(v: View?) {
        // Only the right header icon is handled, and it opens the filter dialog.
        if (v?.id == R.id.ivRight) showDialog()
    }

    override fun createViewModel(): CheckInApprovalViewModel {
        // ViewModelProvider(this) scopes the view model to this fragment, not to the activity.
        return ViewModelProvider(this).get(CheckInApprovalViewModel::class.java)
    }

    fun clearViewCache() {
        viewCache?.clear()
    }
    fun showDialog() {
        if (::dialog.isInitialized) {
            dialog.show()
            if(arguments!=null){
                // Clearing "bundle" means the next fetchCheckInDetails, such as after a reset,
                // uses the approval endpoint instead of the notification one.
                arguments!!.putBoolean("bundle", false)
            }
        }
    }

    fun getFromNotification(): Boolean {
        return fromNotification
    }

    fun setFromNotification(fromNotification: Boolean) {
        this.fromNotification = fromNotification
    }


    /**
     * Returns null when the fragment has no view. A null lookup result is stored but retried on
     * the next call, because a null entry fails the view == null check.
     */
    fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![resId]
        if (view == null) {
            val rootView = this.view ?: return null
            view = rootView.findViewById<View>(resId)
            viewCache!![resId] = view
        }
        return view

    }

    /**
     * The item is cast to UserRegistrationData, which throws for any other type. Only items whose
     * checkInStatus matches the validation_awaited string, ignoring case, navigate to the
     * approve/reject destination with the item under "user_data". All other clicks do nothing.
     */
    private val itemClickListener = object : Callback {
        override fun onItemClick(item: Any, position: Int, view: View?) {
            val userData = item as UserRegistrationData
            if (userData.checkInStatus.equals(this@CECheckInViewFragment.getString(R.string.validation_awaited), ignoreCase = true)) {
                if (this@CECheckInViewFragment.activity != null) {
                    val bundle = Bundle()
                    bundle.putSerializable("user_data", userData)
                    findNavController(this@CECheckInViewFragment).navigate(R.id.approveRejejctFragment, bundle, null)
                }
            }
        }
    }

}
