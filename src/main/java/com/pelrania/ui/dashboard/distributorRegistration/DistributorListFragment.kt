/*
 * Shows a list of distributors loaded through PsrRegistrationViewModel and lets the user narrow it
 * with a filter screen. On first display it fetches with an empty UserData. The header icon
 * launches FilterActivity, and the UserData it returns comes back through onActivityResult to
 * applyFilter. applyFilter stamps the signed-in profile and user ids from preferences onto the
 * filter before fetching, and the observed LiveData pushes each result into the adapter. Tapping a
 * row navigates to the detail destination with that row as a serializable argument.
 */
package com.pelrania.ui.dashboard.distributorRegistration

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.base.BaseActivity
import app.core.base.BaseViewModelFragment
import app.databinding.FragmentDbRegistrationBinding
import app.core.listener.Callback
import app.prefs.PreferenceUtils
import app.registration.DbRegistrationAdapter
import app.registration.PsrRegistrationViewModel
import app.registration.RegistrationObserver
import com.pelrania.R
import com.pelrania.annotation.Layout
import com.pelrania.model.DbRegistrationResponse
import com.pelrania.model.UserData
import com.pelrania.ui.filter.FilterActivity

@Layout(R.layout.fragment_db_registration)
class DistributorListFragment : BaseViewModelFragment<PsrRegistrationViewModel>() {
    lateinit var binding: FragmentDbRegistrationBinding
    private var profileId:Int?=null
    private var userId:Int?=null
    /**
     * Last filter returned by FilterActivity, passed back to it on the next launch; null until a
     * filter has been returned.
     */
    private var filterData: UserData?=null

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
        //set header
        setHeaderTitle("")

        val itemAdapter = DbRegistrationAdapter(itemListener)
        binding.setLayoutManager(LinearLayoutManager(activity))
        binding.setAdapter(itemAdapter)

        // Fetches only when nothing is loaded yet. A view recreated while this ViewModel still
        // holds a list, for example after coming back from the detail screen, keeps that list and
        // any filter applied to it instead of resetting to the default query.
        if (viewModel.dbRegistrationData.value.isNullOrEmpty()){
            applyFilter(UserData())
        }
        viewModel.dbRegistrationData.observe(
            viewLifecycleOwner,
            RegistrationObserver(itemAdapter)
        )
    }

    override fun onClick(v: View?) {
        // The header's filter icon (forwarded by DashboardActivity): FilterActivity keeps only
        // the TDM territory section for this screen's class name.
        if (v?.id == R.id.ivRight) startActivityForResult(Intent(activity, FilterActivity::class.java)
            .putExtra("bundle", javaClass.simpleName).putExtra("filter_data", filterData)
            .putExtra("notification_count", (activity as BaseActivity).getBadgeText()), 1)
    }

    override fun createViewModel(): PsrRegistrationViewModel {
        return ViewModelProvider(this)[PsrRegistrationViewModel::class.java]
    }

    fun applyFilter(filterData : UserData){
        // Without an attached activity both ids stay null. The profile id is stored as a string
        // and parsed, so a non-numeric value throws, while a missing one falls back to "0" and
        // parses to 0.
        profileId = activity?.let { PreferenceUtils.getInstance(it).preferences!!.getString("pref_profile_id","0")?.toInt() }
        userId = activity?.let { PreferenceUtils.getInstance(it).preferences!!.getInt("pref_user_id", 0) }
        filterData.profileId = profileId
        filterData.userId = userId
        // Every request goes out with route type "0", whatever the filter screen returned.
        filterData.routeTypeId = "0"

       viewModel.fetchDistributors(filterData)
    }

    private val itemListener = object : Callback {
        override fun onItemClick(data: Any, position: Int, view: View) {
            data as DbRegistrationResponse.DbRegistrationData

            val bundle = Bundle()
            bundle.putSerializable("user_data", data)
            Navigation.findNavController(activity!!, R.id.nav_dashboard)
                .navigate(R.id.dbDetailFragment, bundle, null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            filterData = intent?.getSerializableExtra("filter_data") as UserData
            applyFilter(filterData as UserData)
        }
    }
}
