package app.lifecycle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import app.core.base.adapter.BaseDiffAdapter
import app.core.base.adapter.BaseDiffAdapter.BaseViewHolder
import app.core.listener.Callback
import com.pelrania.R
import com.pelrania.model.UserRegistrationData
import app.core.databinding.ItemLifeCycleUserBinding

/**
 * Rows are read from RegistrationCache.list by position, not from the list handed to the diff base
 * class, so the cache must hold the same items in the same order.
 */
class UserRegistrationAdapter(private val clickListener: Callback<UserRegistrationData>) :
    BaseDiffAdapter<UserRegistrationData>(UserRegistrationData.callback) {
    override fun onBindViewHolder(vh: BaseViewHolder<ViewDataBinding>, position: Int) {
        val itemViewBinding = vh.binding as ItemLifeCycleUserBinding
        // Reset on each bind because views are recycled and a previous row may have left the group
        // shown.
        itemViewBinding.group.visibility = View.GONE
        // Throws IndexOutOfBoundsException if the cache is shorter than the adapter's item count.
        itemViewBinding.item = RegistrationCache.list[position]
        itemViewBinding.clickListener = clickListener
        itemViewBinding.position = position
        // A new listener is built on every bind, so a recycled row always carries the position it
        // was last bound to.
        itemViewBinding.root.setOnClickListener(ItemClickListener(this, position,itemViewBinding))
        val ivIcon=itemViewBinding.ivStatus
        val tvStatus=itemViewBinding.tvStatusValue
        // The status id selects the badge drawable and the status text colour
        val (image: Int, color: Int) = when (RegistrationCache.list[position].statusId.toString()) {
            "1" -> R.drawable.vacant_bg to R.color.vacant_be29ec
            "2" -> R.drawable.approval_pending_bg to R.color.approval_awaited_yellow
            "3" -> R.drawable.rejected_bg to R.color.rejected_f65f5d
            else -> R.drawable.registered_bg to R.color.registered
        }
        ivIcon.setImageDrawable(ContextCompat.getDrawable(ivIcon.context, image))
        tvStatus.setTextColor(ContextCompat.getColor(tvStatus.context, color))
        itemViewBinding.ivAction.setOnClickListener(ActionClickListener(itemViewBinding))
    }

    override fun onCreateViewDataBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup,
        viewType: Int
    ): ViewDataBinding {
        return ItemLifeCycleUserBinding.inflate(inflater, viewGroup, false)
    }
}
