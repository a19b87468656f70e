/*
 * Shows one registered PSR's details from the registration data passed in the arguments. When that
 * data is present, the fragment shows the route-code prefix immediately. It then asks the shared
 * PsrViewModel for the PSR's full details by UID and mobile number. RegisteredUserDetailObserver
 * receives that result. Without the "user_data" entry the fragment neither loads nor displays
 * anything.
 */
package com.pelrania.ui.dashboard.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider

import app.core.ResourceIds
import app.core.base.BaseViewModelFragment
import app.dashboard.registration.listeners.PsrViewModel
import app.dashboard.registration.listeners.RegisteredUserDetailObserver
import app.databinding.FragmentRegisteredUserBinding

import com.pelrania.R
import com.pelrania.annotation.Layout
import com.pelrania.model.UserData
import com.pelrania.model.UserRegistrationData

@Layout(R.layout.fragment_registered_user)
class RegisteredUserFragment : BaseViewModelFragment<PsrViewModel>() {

    /**
     * Assigned in onCreateView before onViewCreated runs; earlier access throws.
     */
    lateinit var binding: FragmentRegisteredUserBinding

    override fun createViewModel(): PsrViewModel =
        ViewModelProvider(this).get(PsrViewModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = inflateBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        hideRightIcon()

        // Only the entry is optional, since a fragment created without any arguments bundle still
        // throws at the !!.
        if (arguments!!.getSerializable("user_data") != null) {
            val userData =
                arguments!!.getSerializable("user_data") as UserRegistrationData
            val tvDbCode = requireView().findViewById<AppCompatTextView>(ResourceIds.tv_db_code)
            // Shows the route code up to its first "/", or all of it with no "/", e.g. "R12/A"
            // shows "R12".
            tvDbCode.text = userData.routeCode.substringBefore("/")

            val request = UserData()
            // The request carries the UID as a string, e.g. 42 becomes "42".
            request.psrUid = userData.psrUid.toString()
            request.psrMobile = userData.psrMobile
            viewModel.fetchPsrParticularDetails(request)

            // The observer is registered after the fetch starts. This still catches the result,
            // because LiveData hands its latest value to a new active observer.
            viewModel.psrDetail.observe(viewLifecycleOwner, RegisteredUserDetailObserver(this))
        }


    }


    override fun onClick(v: View?) {


    }

}
