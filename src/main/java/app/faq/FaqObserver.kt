/*
 * Hands each emitted FAQ list to the fragment's adapter, which must already be set on the binding
 * or the !! throws.
 */
package app.faq

import androidx.lifecycle.Observer
import com.pelrania.model.FaqList
import com.pelrania.ui.dashboard.faq.FaqFragment

class FaqObserver(private val faqFragment: FaqFragment) : Observer<List<FaqList>> {
    override fun onChanged(faqs: List<FaqList>) {
        faqFragment.binding.adapter!!.submitList(faqs)
    }
}
