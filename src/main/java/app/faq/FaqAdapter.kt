/*
 * Binds FAQ entries into list rows and routes a tap on a row's download text to downloadCallback,
 * through a FaqDownloadClickListener made for that row. Rows are diffed with FaqList.callback.
 */
package app.faq

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.base.adapter.BaseBindingAdapter
import app.core.listener.Callback
import app.databinding.ItemFaqBinding
import com.pelrania.model.FaqList

class FaqAdapter(
    val downloadCallback: Callback
) : BaseBindingAdapter<FaqList>(FaqList.callback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Assumes every holder wraps a binding made by createBinding, so both casts hold.
        with((holder as BindingViewHolder).binding as ItemFaqBinding) {
            faq = getItem(position)
            this.position = position
            tvDownload.setOnClickListener(FaqDownloadClickListener(this@FaqAdapter, position, this))
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup, viewType: Int): ViewDataBinding {
        return ItemFaqBinding.inflate(inflater, container, false)
    }
}
