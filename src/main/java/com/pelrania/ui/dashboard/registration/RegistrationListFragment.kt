/*
 * Shows the signed-in user's route slots through a PsrViewModel of its own. The full list and the
 * filtered list both feed one RegistrationListAdapter, and the status counts feed
 * StatusCountObserver. A first view with no filter loads the full list and counts. Once
 * FilterActivity returns a filter, the fragment keeps it, shares it with DashboardActivity and
 * searches with it, and a view recreated later repeats that search. Row taps are dispatched first
 * by the button tapped, then by the row's status.
 */
package com.pelrania.ui.dashboard.registration

import RegistrationListObserver
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.base.BaseActivity
import app.core.base.BaseViewModelFragment
import app.core.listener.Callback
import app.dashboard.registration.listeners.PsrViewModel
import app.dashboard.registration.listeners.RegistrationListAdapter
import app.dashboard.registration.listeners.RegistrationRefreshListener
import app.dashboard.registration.listeners.RegistrationRefreshTask
import app.dashboard.registration.listeners.StatusCountObserver
import app.databinding.FragmentRegistrationListBinding
import app.prefs.PreferenceUtils
import com.pelrania.R
import com.pelrania.annotation.Layout
import com.pelrania.model.UserData
import com.pelrania.model.UserRegistrationData
import com.pelrania.ui.dashboard.DashboardActivity
import com.pelrania.ui.filter.FilterActivity

/**
 * The route slots of the signed-in CE / TDM / distributor with their PSRs, the status counts above
 * them, and the filter behind the header's filter icon. A row opens the screen of its status.
 */
@Layout(R.layout.fragment_registration_list)
class RegistrationListFragment : BaseViewModelFragment<PsrViewModel>(), Callback {

    /**
     * Matched in onActivityResult; LifeCycleManagementFragment uses 12 for the same filter screen.
     */
    companion object {
        const val FILTER_REQUEST = 11
    }

    lateinit var binding: FragmentRegistrationListBinding

    /** The filter last returned by FilterActivity; null shows every slot. */
    var filterData: UserData? = null

    /** Set when a filter is applied, so that an empty result is reported once. */
    var filterApplied = false

    override fun createViewModel(): PsrViewModel = ViewModelProvider(this).get(PsrViewModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = inflateBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Uses the route_code argument, or empty when the screen was opened without one.
        val adapter = RegistrationListAdapter(this, arguments?.getString("route_code") ?: "")
        binding.setLayoutManager(LinearLayoutManager(context))
        binding.setAdapter(adapter)
        binding.executePendingBindings()
        binding.swipeRefresh.setOnRefreshListener(RegistrationRefreshListener(this))
        // Both lists go into the same adapter. The two observers differ only in their first
        // argument: 0 for the full list and 1 for the filtered one.
        viewModel.psrList.observe(viewLifecycleOwner, RegistrationListObserver(0, this, adapter))
        viewModel.filteredPsrList.observe(viewLifecycleOwner, RegistrationListObserver(1, this, adapter))
        viewModel.statusCount.observe(viewLifecycleOwner, StatusCountObserver(this))
        // Copied to a local so the null check holds for the mutable property.
        val filter = filterData
        // The fragment and its filter outlive the view when another screen is pushed, so coming
        // back searches again with the filter instead of reloading everything.
        if (filter == null) {
            // Posted, so the task runs after onViewCreated has returned.
            Handler(Looper.getMainLooper()).post(RegistrationRefreshTask(this))
            loadRegistrations()
        } else viewModel.searchPsr(filter)
    }

    override fun initViews() {
        // Brings back the filter icon that DashboardActivity hides on every destination change.
        showRightIcon()
    }

    /** The signed-in user, as every list call sends it. */
    private fun currentUser() = UserData().apply {
        val preferences = PreferenceUtils.getInstance(requireContext()).preferences!!
        userId = preferences.getInt("pref_user_id", 0)
        // The profile id is stored as a string; a missing one reads "0" and becomes 0.
        profileId = preferences.getString("pref_profile_id", "0")?.toInt()
    }

    /** The unfiltered list and its counts. */
    fun loadRegistrations() {
        // One user object serves both the list and the counts.
        val userData = currentUser()
        viewModel.fetchPsrList(userData, "https://portal.example/api/Psr/psrlist")
        viewModel.fetchStatusCount(userData)
    }

    /** Counts of the filtered list (the list itself is already shown). */
    fun loadFilteredRegistrations(
        userId: Int?, profileId: Int?, tdmTerritoryId: Int?, ceTerritoryId: Int?,
        distributorId: String?, routeTypeId: String?, statusId: String?
    ) {
        val userData = UserData()
        userData.userId = userId
        userData.profileId = profileId
        userData.tdmTerritoryId = tdmTerritoryId
        userData.ceTerritoryId = ceTerritoryId
        userData.distributorId = distributorId
        userData.routeTypeId = routeTypeId
        userData.statusId = statusId
        // Only the counts are fetched; the list is not requested again.
        viewModel.fetchStatusCount(userData)
    }

    override fun onClick(view: View) {
        if (view.id == R.id.ivRight) {
            val intent = Intent(activity, FilterActivity::class.java)
            intent.putExtra("bundle", javaClass.simpleName)
            // The current filter, null if none, goes along with the caller's class name and the
            // badge text.
            intent.putExtra("filter_data", filterData)
            intent.putExtra("notification_count", (activity as BaseActivity).getBadgeText())
            startActivityForResult(intent, FILTER_REQUEST)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data is ignored, whatever its code.
        if (requestCode != FILTER_REQUEST || data == null) return
        if (resultCode == Activity.RESULT_OK) {
            // The returned extra must be a UserData, or the cast throws.
            filterData = data.getSerializableExtra("filter_data") as UserData
            filterApplied = true
            (activity as DashboardActivity).setFilterData(filterData)
            viewModel.searchPsr(filterData!!)
        } else if (data.getBooleanExtra("notification_count", false)) {
            NavHostFragment.findNavController(this).navigate(R.id.notificationFragment)
        }
    }

    /** A row (its action group as view) or one of the row's buttons. */
    override fun onItemClick(item: Any?, position: Int, view: View?) {
        // The item must be a UserRegistrationData; it travels as user_data to whichever screen
        // opens.
        val registration = item as UserRegistrationData
        val bundle = Bundle()
        bundle.putSerializable("user_data", registration)
        val navController = NavHostFragment.findNavController(this)
        // Button ids are checked before status. Example: tapping a status 3 row opens registration
        // with is_reject true, and a status 2 row opens the approval-awaited screen. Any status
        // other than 1, 2 or 3 opens the registered user.
        when {
            view?.id == R.id.btn_new_registration -> {
                bundle.putBoolean("is_reject", false)
                navController.navigate(R.id.action_registration, bundle)
            }
            view?.id == R.id.btn_re_assign -> navController.navigate(R.id.reassignFragment, bundle)
            // A vacant slot shows its actions: new registration or re-assignment.
            registration.statusId == 1 -> view?.visibility = View.VISIBLE
            registration.statusId == 3 -> {
                bundle.putBoolean("is_reject", true)
                navController.navigate(R.id.action_registration, bundle)
            }
            registration.statusId == 2 -> navController.navigate(R.id.approvalAwaitedFragment, bundle)
            else -> navController.navigate(R.id.action_registered_user, bundle)
        }
    }
}
