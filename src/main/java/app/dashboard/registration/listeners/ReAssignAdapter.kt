/*
 * Inflates ItemReAssignBinding rows for re-assign items, passing ReAssignData.callback to
 * BaseBindingAdapter, and gives every row the same click callback.
 */
package app.dashboard.registration.listeners

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.base.adapter.BaseBindingAdapter
import app.core.listener.Callback
import app.databinding.ItemReAssignBinding
import com.pelrania.model.ReAssignResponse

class ReAssignAdapter(val clickCallback: Callback) : BaseBindingAdapter<ReAssignResponse.ReAssignData>(ReAssignResponse.ReAssignData.callback) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding {
        return ItemReAssignBinding.inflate(inflater, parent, false)
    }

    /**
     * The holder must be a BindingViewHolder that wraps an ItemReAssignBinding, as inflated by
     * createBinding. The stored position is the one at bind time and is not updated if items shift
     * without a rebind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemBinding = (holder as BindingViewHolder).binding as ItemReAssignBinding
        itemBinding.reAssignData = getItem(position)
        itemBinding.actionHandler = clickCallback
        itemBinding.position = position
    }
}
