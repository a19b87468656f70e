package com.pelrania.ui.dashboard.lifecyclemanagement

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.base.BaseActivity
import app.core.base.BaseViewModelFragment
import app.core.listener.Callback
import app.databinding.FragmentLifecycleBinding
import app.lifecycle.LifeCycleObserver
import app.lifecycle.LifeCycleViewModel
import app.lifecycle.UserRegistrationAdapter
import app.prefs.PreferenceUtils
import com.pelrania.R
import com.pelrania.annotation.Layout
import com.pelrania.model.UserData
import com.pelrania.model.UserRegistrationData
import com.pelrania.ui.filter.FilterActivity

/**
 * The registered PSRs of the signed-in user, the filter behind the header's filter icon, and per
 * row the last actions (resign, terminate, de-activate) that open TakeLastActionFragment.
 */
@Layout(R.layout.fragment_lifecycle)
class LifeCycleManagementFragment : BaseViewModelFragment<LifeCycleViewModel>(), Callback {

    companion object {
        const val FILTER_REQUEST = 12

        /** Set by BackClickListener after a last action, so the list reloads when it shows again. */
        var refreshListOnResume = false
    }

    lateinit var binding: FragmentLifecycleBinding

    /** The filter last returned by FilterActivity; null lists every registered PSR. */
    var filterData: UserData? = null

    override fun createViewModel() = ViewModelProvider(this).get(LifeCycleViewModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = inflateBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = UserRegistrationAdapter(this)
        binding.setLayoutManager(LinearLayoutManager(context))
        binding.setAdapter(adapter)
        binding.executePendingBindings()
        binding.swipeRefresh.setOnRefreshListener { loadList() }
        viewModel.registeredPsrList.observe(viewLifecycleOwner, LifeCycleObserver(this, adapter))
        // Back from the last action screen the view model still holds the list.
        if (viewModel.registeredPsrList.value == null) loadList()
    }

    override fun initViews() {
        showRightIcon()
        // The flag is cleared before loading, so one flag causes one reload.
        if (refreshListOnResume) {
            refreshListOnResume = false
            loadList()
        }
    }

    /** The list, filtered when a filter is set (FilterActivity's filter carries the user ids). */
    fun loadList() {
        binding.recyclerView.showShimmerAdapter()
        // With no filter, the call takes the signed-in user. pref_profile_id must hold digits, or
        // toInt throws.
        viewModel.loadRegisteredPsrs(filterData ?: UserData().apply {
            val preferences = PreferenceUtils.getInstance(requireContext()).preferences!!
            userId = preferences.getInt("pref_user_id", 0)
            profileId = preferences.getString("pref_profile_id", "0")?.toInt()
        })
    }

    override fun onClick(view: View) {
        if (view.id == R.id.ivRight) {
            val intent = Intent(activity, FilterActivity::class.java)
            intent.putExtra("bundle", javaClass.simpleName)
            intent.putExtra("filter_data", filterData)
            // The badge text goes to FilterActivity so it can show the same unread count.
            intent.putExtra("notification_count", (activity as BaseActivity).getBadgeText())
            startActivityForResult(intent, FILTER_REQUEST)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data is ignored, whatever its resultCode.
        if (requestCode != FILTER_REQUEST || data == null) return
        if (resultCode == Activity.RESULT_OK) {
            // The new filter replaces the old one. The cast throws if the extra is missing or is
            // not a UserData.
            filterData = data.getSerializableExtra("filter_data") as UserData
            loadList()
        } else if (data.getBooleanExtra("notification_count", false)) {
            NavHostFragment.findNavController(this).navigate(R.id.notificationFragment)
        }
    }

    /** A row (its action group as view) shows the actions; an action button opens the last action screen. */
    override fun onItemClick(item: Any?, position: Int, view: View?) {
        // The last_action codes are 1 resign, 2 terminate, 3 de-activate.
        val lastAction = when (view?.id) {
            R.id.btn_resign -> 1
            R.id.btn_terminate -> 2
            R.id.btn_de_Activate -> 3
            else -> {
                // Any other view is the row's action group, which is shown to reveal the buttons.
                // A null view changes nothing.
                view?.visibility = View.VISIBLE
                return
            }
        }
        val bundle = Bundle()
        bundle.putSerializable("user_data", item as UserRegistrationData)
        bundle.putInt("last_action", lastAction)
        NavHostFragment.findNavController(this).navigate(R.id.action_takeLastActionFragment, bundle)
    }
}
