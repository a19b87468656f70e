package app.auth.flow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.adapter.BaseBindingAdapter
import app.core.listener.Callback
import com.pelrania.databinding.ItemSelectUserBinding
import com.pelrania.model.UserTypeModel

class ProfileTypeAdapter(
    private val profiles: Callback<UserTypeModel.ProfileList>
) :
    BaseBindingAdapter<UserTypeModel.ProfileList, ItemSelectUserBinding>(
        UserTypeModel.ProfileList.callback
    ) {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemSelectUserBinding {
        return ItemSelectUserBinding.inflate(inflater, parent, false)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BindingViewHolder<*>
        (holder.binding as ItemSelectUserBinding).apply {
            profile = getItem(position)
            listener = profiles
            this.position = position
            view.visibility = if(position == itemCount-1) View.INVISIBLE else View.VISIBLE
        }
    }
}
