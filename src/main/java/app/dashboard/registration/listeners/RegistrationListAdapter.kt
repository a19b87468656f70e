/*
 * Binds registration entries into list rows. Each row gets its data, the selection callback, its
 * position, a click listener, a status icon and a route code colour chosen by status id, plus a
 * close button that hides its group. When a route code is set, a vacant row with that route is
 * reported as selected as soon as it is bound.
 */
package app.dashboard.registration.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.base.adapter.BaseBindingAdapter
import app.core.listener.Callback
import com.pelrania.R
import app.databinding.ItemRegistrationListUserBinding
import com.pelrania.model.UserRegistrationData

class RegistrationListAdapter(
    var itemSelectedCallback: Callback,
    var routeCode: String
) : BaseBindingAdapter<UserRegistrationData>(UserRegistrationData.callback) {
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewDataBinding {
        return ItemRegistrationListUserBinding.inflate(inflater, parent, false)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = (holder as BaseBindingAdapter.BindingViewHolder).binding as ItemRegistrationListUserBinding
        // Rows are recycled, so the group is hidden on every bind to drop expanded state left by a
        // previous item.
        item.group.visibility = View.GONE
        item.userRegistration = getItem(position)
        item.listener = itemSelectedCallback
        item.position = position

        item.root.setOnClickListener(
            UserItemClickListener(
                this,
                position,
                item
            )
        )

        // The status id is compared as text. For example, 2 maps to the approval pending
        // background and the yellow colour, while any value other than 1, 2 or 3 falls back to the
        // registered style.
        val statusId = getItem(position).statusId.toString()
        val statusDrawable: Int

        val statusColor: Int
        when (statusId) {
                "1" -> {
                    statusDrawable = R.drawable.vacant_bg
                    statusColor = R.color.vacant_be29ec
                }
            "2" -> {
                statusDrawable = R.drawable.approval_pending_bg
                statusColor = R.color.approval_awaited_yellow
            }
            "3" -> {
                statusDrawable = R.drawable.rejected_bg
                statusColor = R.color.rejected_f65f5d
            }
            else -> {
                statusDrawable = R.drawable.registered_bg
                statusColor = R.color.registered
            }
            }
        item.ivStatus.setImageDrawable(ContextCompat.getDrawable(item.ivStatus.context, statusDrawable));
        item.tvRouteCodeValue.setTextColor(ContextCompat.getColor(item.tvRouteCodeValue.context, statusColor));

        item.ivClose.setOnClickListener(GroupHideClickListener(item))

        // Preselects the vacant entry that belongs to the given route
        if (routeCode.isNotEmpty() && routeCode == getItem(position).routeCode && getItem(position).statusId.toString() == "1"){
            // This runs on every bind of that row, so scrolling it back into view reports it as
            // selected again.
            itemSelectedCallback.onItemClick(getItem(position),position,item.group)
        }

    }


}
