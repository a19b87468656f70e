/*
 * Lists PSRs for reassignment and opens a detail screen for the one picked. onViewCreated first
 * reads the registration data passed in the arguments. It then wires the search field and the list
 * adapter, and schedules the initial search. searchUser sends a request built from stored
 * preferences to the shared PsrViewModel. ReAssignListObserver then feeds the results of that
 * request back into this fragment. A tapped row goes to the detail destination together with the
 * registration data this fragment received.
 */
package com.pelrania.ui.dashboard.registration

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager

import app.core.ResourceIds
import app.core.base.BaseViewModelFragment
import app.core.listener.Callback
import app.dashboard.registration.listeners.PsrViewModel
import app.dashboard.registration.listeners.ReAssignAdapter
import app.dashboard.registration.listeners.ReAssignEmptyStateTask
import app.dashboard.registration.listeners.ReAssignListObserver
import app.dashboard.registration.listeners.SearchTouchListener
import app.databinding.FragmentReAssignBinding
import app.prefs.PreferenceUtils

import com.pelrania.R
import com.pelrania.annotation.Layout
import com.pelrania.model.ReAssignResponse
import com.pelrania.model.UserData
import com.pelrania.model.UserRegistrationData
import com.pelrania.ui.dashboard.DashboardActivity

@Layout(R.layout.fragment_re_assign)
class ReAssignFragment : BaseViewModelFragment<PsrViewModel>() {

    /**
     * Assigned in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentReAssignBinding

    override fun createViewModel(): PsrViewModel =
        ViewModelProvider(this).get(PsrViewModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = inflateBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Both the arguments bundle and the "user_data" entry are required: a missing bundle fails
        // at the !!, and a missing entry fails the non-null cast.
        userData = arguments!!.getSerializable("user_data") as UserRegistrationData
        hideRightIcon()
        val editText: AppCompatEditText = requireView().findViewById<AppCompatEditText>(ResourceIds.et_searchview)

        // A tap on the trailing (search) drawable searches for the typed keyword
        editText.setOnTouchListener(SearchTouchListener(this))

        // itemClickListener is a property initialised when the fragment is constructed, so it
        // already exists here.
        val adapter = ReAssignAdapter(itemClickListener)
        binding.layoutManager = LinearLayoutManager(activity)
        binding.adapter = adapter

        // The initial search (every de-activated PSR) is posted 50 ms later rather than run inline.
        Handler().postDelayed(ReAssignEmptyStateTask(this), 50)

        // Bound to the view lifecycle, so the observer stops receiving updates once the view is
        // destroyed and is not duplicated when the view is recreated.
        viewModel.reAssignList.observe(viewLifecycleOwner, ReAssignListObserver(this))
        // Opened from a notification: load the list once
        if ((activity!! as DashboardActivity).notificationOpened) {
            (activity!! as DashboardActivity).notificationOpened = false
            searchUser()
        }
    }

    override fun onClick(v: View?) {

    }

    /**
     * Set in onViewCreated and read by itemClickListener, so a click can only arrive after it has
     * been assigned.
     */
    lateinit var userData: UserRegistrationData

    /**
     * The code argument is sent as the name/UID filter, while the profile and user IDs come from
     * preferences.
     */
    fun searchUser(code: String = "") {

        val userData = UserData()
        userData.nameTtyNameUid = code
        // The profile ID is stored as a string and parsed here: a missing value falls back to "0"
        // → 0, and a non-numeric value throws NumberFormatException. With no attached activity the
        // field stays null.
        userData.profileId = activity?.let { PreferenceUtils.getInstance(it).preferences!!.getString("pref_profile_id", "0")?.toInt() }
        // Unlike the profile ID, the user ID is stored as an int, defaulting to 0.
        userData.userId = activity?.let {
            PreferenceUtils.getInstance(it)
                .preferences!!.getInt("pref_user_id", 0)
        }
        viewModel.fetchDeactivePsrList(userData)
    }


    /**
     * The item is cast to ReAssignData, and any other type throws ClassCastException. The
     * destination receives the row under "bundle" and this fragment's registration data under
     * "user_data".
     */
    val itemClickListener = Callback { item, position, view ->

        val bundle = Bundle()
        item as ReAssignResponse.ReAssignData
        bundle.putSerializable("bundle", item)
        bundle.putSerializable("user_data", userData)
        Navigation.findNavController(activity!!, R.id.nav_dashboard)
            .navigate(R.id.action_reassignDetailFragment, bundle, null)

    }


}
