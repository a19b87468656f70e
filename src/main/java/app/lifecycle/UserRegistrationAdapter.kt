/*
 * Binds each registered user row of a diffing list adapter. It fills the row binding with the
 * item, the callback and the position, colours the status badge and text by status id, and
 * attaches row and action icon click listeners.
 */
package app.lifecycle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.base.adapter.BaseBindingAdapter
import app.core.listener.Callback
import com.pelrania.R
import com.pelrania.model.UserRegistrationData
import app.databinding.ItemLifeCycleUserBinding

/**
 * Rows are read by position from the list handed to the diff base class.
 */
class UserRegistrationAdapter(val clickListener: Callback) :
    BaseBindingAdapter<UserRegistrationData>(UserRegistrationData.callback) {
    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        val itemViewBinding = (vh as BindingViewHolder).binding as ItemLifeCycleUserBinding
        // Reset on every bind because holders are reused, so a row does not keep another row's
        // group visibility.
        itemViewBinding.group.visibility = View.GONE
        itemViewBinding.item = getItem(position)
        itemViewBinding.clickListener = clickListener
        itemViewBinding.position = position
        // A new listener is built per bind, holding the position as it was at bind time.
        itemViewBinding.root.setOnClickListener(RegistrationClickListener(this, position,itemViewBinding))
        val ivIcon=itemViewBinding.ivStatus
        val tvStatus=itemViewBinding.tvStatusValue
        // The status id selects the badge drawable and the status text colour
        val (image: Int, color: Int) = when (getItem(position).statusId.toString()) {
            "1" -> R.drawable.vacant_bg to R.color.vacant_be29ec
            "2" -> R.drawable.approval_pending_bg to R.color.approval_awaited_yellow
            "3" -> R.drawable.rejected_bg to R.color.rejected_f65f5d
            else -> R.drawable.registered_bg to R.color.registered
        }
        // For example, statusId 2 becomes "2" through toString, giving the approval pending badge
        // and yellow text; any value other than 1 to 3 falls to the registered style.
        ivIcon.setImageDrawable(ContextCompat.getDrawable(ivIcon.context, image))
        tvStatus.setTextColor(ContextCompat.getColor(tvStatus.context, color))
        // Like the row listener, this one is rebuilt on every bind, capturing this row's binding.
        itemViewBinding.ivAction.setOnClickListener(RegistrationGroupHider(itemViewBinding))
    }

    override fun createBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup,
        viewType: Int
    ): ViewDataBinding {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        return ItemLifeCycleUserBinding.inflate(inflater, viewGroup, false)
    }
}
