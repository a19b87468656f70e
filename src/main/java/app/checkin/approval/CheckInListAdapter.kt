/*
 * Binds each user registration to a check-in row and colours its status text by comparing the
 * status with the app's own status strings. Rows are created through createBinding and filled in
 * onBindViewHolder with the item, the shared click callback and the row index. The
 * UserRegistrationData diff callback decides which rows update.
 */
package app.checkin.approval

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.base.adapter.BaseBindingAdapter
import app.databinding.ItemCheckinBinding
import app.core.listener.Callback
import com.pelrania.R
import com.pelrania.model.UserRegistrationData
import android.view.LayoutInflater
import android.view.ViewGroup

class CheckInListAdapter(
    private val itemClickListener: Callback
) : BaseBindingAdapter<UserRegistrationData>(UserRegistrationData.callback) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding =
        ItemCheckinBinding.inflate(inflater, parent, false)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as BindingViewHolder).binding as ItemCheckinBinding
        //  item
        binding.data = getItem(position)
        //  listener
        binding.listener = itemClickListener
        binding.position = position
        /*
        checkIn status sets the text colour:
                        not validated
                        not initiated
                        validated
                        otherwise awaited
         */
        val checkIn = getItem(position).checkInStatus
        binding.tvCheckIn.setTextColor(
            ContextCompat.getColor(
                binding.tvCheckIn.context, when {
                    // Matching is exact against the string resources of the device's current
                    // locale, and the first equal string wins. For example, a status equal to
                    // R.string.validated gets R.color.validated, while null or any unlisted text
                    // falls to validation_awaited.
                    checkIn == binding.tvRouteCode.context.getString(R.string.not_validated) -> R.color.rejected_ff0000
                    checkIn == binding.tvRouteCode.context.getString(R.string.not_initiated) -> R.color.vacant_585cf0
                    checkIn == binding.tvRouteCode.context.getString(R.string.validated) -> R.color.validated
                    else -> R.color.validation_awaited
                }
            )
        )
    }
}
