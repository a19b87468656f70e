/*
 * A RecyclerView adapter for AuthorisedPerson rows. Each row inflates an
 * ItemAuthorisedPersonBinding and binds the item at its position, the shared click Callback and
 * the row index. Item storage and diffing come from BaseBindingAdapter, configured with
 * AuthorisedPerson.callback.
 */
package app.registration

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.base.adapter.BaseBindingAdapter
import app.core.listener.Callback
import app.databinding.ItemAuthorisedPersonBinding
import com.pelrania.model.AuthorisedPerson

class AuthorisedPersonAdapter(private val clickListener: Callback) :
    BaseBindingAdapter<AuthorisedPerson>(AuthorisedPerson.callback) {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewDataBinding {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        return ItemAuthorisedPersonBinding.inflate(inflater, parent, false)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BindingViewHolder).binding.run {
            (this as ItemAuthorisedPersonBinding).setAuthorisedPerson(getItem(position))
            setListener(clickListener)
            setPosition(position)
        }
    }
}
