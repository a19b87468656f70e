/*
 * Binds each bell notification to a row of the item layout and picks the row's icon from the
 * notification's type id. BaseBindingAdapter inflates rows through createBinding and owns the
 * holder. onBindViewHolder then fills the binding with the item, the shared click callback and the
 * row index. The NotificationData diff callback decides which rows change when a new list is
 * submitted.
 */
package app.bell.notification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.base.adapter.BaseBindingAdapter
import app.databinding.ItemBellNotificationBinding
import app.core.listener.Callback
import com.pelrania.R
import com.pelrania.model.BellNotificationResponse

/**
 * Bell notification adapter, the icon depends on the notification type id
 * 1 - Annoucement
 * 2 - Validate Pending
 * 3 - Vacant
 * 4 - Registration Rejected
 * 5 - Validate Awaited
 * 6 - CheckIn Validate
 * 7 - Not Intiated
 * 8 - Not Validated
 */
class BellNotificationAdapter(private val itemClickListener: Callback) :
    BaseBindingAdapter<BellNotificationResponse.NotificationData>(
        BellNotificationResponse.NotificationData.callback
    ) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding =
        ItemBellNotificationBinding.inflate(inflater, parent, false)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds only because createBinding returns an ItemBellNotificationBinding for
        // every row of this adapter.
        val binding = (holder as BindingViewHolder).binding as ItemBellNotificationBinding
        //  item
        binding.data = getItem(position)
        //  listener
        binding.listener = itemClickListener
        binding.position = position
        // Ids are matched as exact strings, so "1" picks the announcement icon while a value such
        // as " 1" or "01" matches no branch.
        when (getItem(position).bellNotificationTypeId) {
            "1" -> binding.ivBell.setImageResource(R.mipmap.ic_annoucement)
            "2" -> binding.ivBell.setImageResource(R.mipmap.ic_validate_pending)
            "3" -> binding.ivBell.setImageResource(R.mipmap.ic_vacant)
            "4" -> binding.ivBell.setImageResource(R.mipmap.ic_reg_rejected)
            "5" -> binding.ivBell.setImageResource(R.mipmap.ic_awaited)
            "6" -> binding.ivBell.setImageResource(R.mipmap.ic_checkin_validate)
            "7" -> binding.ivBell.setImageResource(R.mipmap.ic_not_iniated)
            "8" -> binding.ivBell.setImageResource(R.mipmap.ic_not_validate)
        }
    }
}
