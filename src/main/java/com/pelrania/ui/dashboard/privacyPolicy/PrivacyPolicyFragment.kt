/*
 * Shows the privacy policy screen: it inflates its binding, clears the header title and hides the
 * right icon, asks the view model to fetch the policy, then passes each update of
 * privacyPolicyData to a PrivacyPolicyObserver that wraps this fragment.
 */
package com.pelrania.ui.dashboard.privacyPolicy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.core.base.BaseViewModelFragment
import app.databinding.PrivacyPolicyBinding
import app.privacypolicy.PrivacyPolicyObserver
import app.privacypolicy.PrivacyPolicyViewModel
import com.pelrania.R
import com.pelrania.annotation.Layout

@Layout(R.layout.fragment_privacy_policy)
class PrivacyPolicyFragment : BaseViewModelFragment<PrivacyPolicyViewModel>() {

    lateinit var binding: PrivacyPolicyBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = inflateBinding()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        hideRightIcon()
        setHeaderTitle("")

        // The fetch starts before the observer is attached, and LiveData hands its latest value to
        // an observer once it attaches, so a quick result still arrives.
        viewModel.fetchPrivacyPolicy()
        viewModel.privacyPolicyData.observe(viewLifecycleOwner, PrivacyPolicyObserver(this))
    }

    override fun createViewModel(): PrivacyPolicyViewModel {
        return ViewModelProvider(this).get(PrivacyPolicyViewModel::class.java)
    }

    override fun onClick(view: View?) {

    }
}
