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
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import app.core.ResourceIds
import app.core.base.BaseViewModelFragment
import app.core.callback.Callback
import app.dashboard.registration.listeners.PsrViewModel
import app.core.dashboard.registration.listeners.ReAssignAdapter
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

    lateinit var binding: FragmentReAssignBinding

    override fun createViewModel(): PsrViewModel =
        ViewModelProvider(this).get(PsrViewModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = getBinding() as FragmentReAssignBinding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Throws if the fragment was opened without a "user_data" argument; itemClickListener and
        // the delayed search both read this field.
        userData = arguments!!.getSerializable("user_data") as UserRegistrationData
        changeProgressColor()
        val editText: AppCompatEditText = requireView().findViewById<View>(ResourceIds.et_searchview) as AppCompatEditText

        // A tap on the trailing drawable clears the search and reloads the list
        editText.setOnTouchListener(object : View.OnTouchListener {

            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                try {
                    val searchView = v as AppCompatEditText
                    // Index 2 is the end (right) drawable; if none is set this throws and the
                    // catch below makes the touch fall through unhandled.
                    val bounds = searchView.compoundDrawables[2].bounds
                    val x = event.rawX
                    val x2 = searchView.totalPaddingRight
                    // The touch is only handled on finger-up and when it lands inside the trailing
                    // drawable's width from the right edge; anything else returns false so normal
                    // editing still works.
                    if (event.action != MotionEvent.ACTION_UP || x < (bounds.width() - x2)) {
                        return false
                    }
                    searchView.setText("")
                    v.requestFocus()
                    searchUser()
                    return true
                } catch (e: Exception) {
                }
                return false
            }
        })

        val adapter = ReAssignAdapter(itemClickListener)
        binding.layoutManager = LinearLayoutManager(activity)
        binding.adapter = adapter

        // The initial search by route code is posted 50 ms later rather than run inline.
        Handler().postDelayed({
            getViewModel().search(userData.routeCode)
        }, 50)

        getViewModel().getReAssignList().observe(this, Observer {

            if (it != null) {

                // A non-null result is handed to the adapter as a list; null is passed through to
                // the adapter rather than skipped.
                binding.adapter?.modifyResuds(it as ArrayList<ReAssignResponse.ReAssignData>)
            } else {
                binding.adapter?.modifyResuds(null)
            }
        })
        // Opened from a notification: load the list once
        if ((activity!! as DashboardActivity).notificationOpened) {
            (activity!! as DashboardActivity).notificationOpened = false
            searchUser()
        }
    }

    override fun onClick(v: View?) {

    }

    lateinit var userData: UserRegistrationData

    /**
     * An empty code is what the clear-search tap and the notification path send.
     */
    fun searchUser(code: String = "") {

        // This local shadows the userData property; it only carries the search filter and the
        // stored profile and user ids.
        val userData = UserData()
        userData.nameTtyNameUid = code
        // Without an attached activity, profileId and userId stay null.
        userData.profileId = activity?.let { PreferenceUtils.getInstance(it).getProfileId()?.toInt() }
        userData.userId = activity?.let {
            PreferenceUtils.getInstance(it)
                .getUserId()
        }
        getViewModel().fetchDeactivePsrList(userData)
    }


    val itemClickListener = Callback { item, position, view ->

        val bunder = Bundle()
        item as ReAssignResponse.ReAssignData
        bunder.putSerializable("bundle", item)
        // The original registration data is forwarded so the detail screen gets the same route
        // context.
        bunder.putSerializable("user_data", userData)
        activity!!.findNavController(R.id.nav_dashboard)
            .navigate(R.id.action_reassignDetailFragment, bunder, null)

    }


}
