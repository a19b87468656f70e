package com.pelrania.ui.dashboard.learning

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.core.base.BaseViewModelFragment
import app.databinding.FragmentLearningBinding
import app.learning.LearningViewModel
import com.pelrania.R
import com.pelrania.annotation.Layout
import com.pelrania.model.FilterDataResponse

/**
 * Learning screen: loads the learning link and opens it in a viewer app when btn_learn is tapped.
 */
@Layout(R.layout.fragment_learning)
class LearningFragment : BaseViewModelFragment<LearningViewModel>() {
    lateinit var binding: FragmentLearningBinding

    /** The first learning_link of Learning/getlearninglink; empty until it arrives. */
    var link = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = inflateBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        hideRightIcon()
        setHeaderTitle("")
        // The binding keeps no field for btn_learn, so it is looked up in the view.
        setClickListeners(view.findViewById<AppCompatButton>(R.id.btn_learn))

        // The link is loaded on every view creation. LiveData hands the latest value to a new
        // observer, so observing after the load call loses nothing.
        viewModel.loadLearningLink()
        viewModel.getLearningLink.observe(viewLifecycleOwner, Observer<FilterDataResponse> {
            // A missing data object, an empty list or a null name all leave link empty, and
            // btn_learn then does nothing.
            link = it.data?.data?.firstOrNull()?.name ?: ""
        })
    }

    override fun createViewModel(): LearningViewModel {
        return ViewModelProvider(this)[LearningViewModel::class.java]
    }

    override fun onClick(v: View?) {
        // A tap before the link arrives is ignored.
        if (v?.id == R.id.btn_learn && link.isNotEmpty()) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
    }
}
