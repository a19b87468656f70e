/*
 * Shows profile types as rows of item bindings. Each row is bound to its profile, its position and
 * the shared click callback, so the layout can report which row was tapped.
 */
package app.auth.flow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.adapter.BaseBindingAdapter
import app.core.listener.Callback
import app.databinding.ItemSelectUserBinding
import com.pelrania.model.UserTypeModel

class ProfileTypeAdapter(
    private val profileClickListener: Callback
) :
    BaseBindingAdapter<UserTypeModel.ProfileList>(
        UserTypeModel.ProfileList.callback
    ) {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemSelectUserBinding {
        return ItemSelectUserBinding.inflate(inflater, parent, false) as ItemSelectUserBinding
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BindingViewHolder
        (holder.binding as ItemSelectUserBinding).apply {
            profile = getItem(position)
            listener = profileClickListener
            this.position = position
            // The binding's view element is hidden but still takes space only on the last row.
            // With three items, position 2 gets INVISIBLE and positions 0 and 1 stay VISIBLE.
            view.visibility = if(position == itemCount-1) View.INVISIBLE else View.VISIBLE
        }
    }
}
