package app.faq

import androidx.lifecycle.Observer
import com.pelrania.model.FaqList
import com.pelrania.ui.dashboard.faq.FaqFragment

class FaqObserver<T>(private val faqFragment: FaqFragment) : Observer<T> {
    override fun onChanged(it: T) {
        // Unchecked cast: the observed value must be a List of FaqList.
        faqFragment.binding.adapter!!.submitList(it as List<FaqList>)
    }
}
