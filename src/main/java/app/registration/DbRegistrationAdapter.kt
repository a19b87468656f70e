/*
 * A RecyclerView adapter for DbRegistrationData rows. Each row inflates an
 * ItemDbRegistrationBinding and binds the item at its position, the click Callback and the row
 * index. Diffing uses the callback supplied to BaseBindingAdapter.
 */
package app.registration

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.base.adapter.BaseBindingAdapter
import app.core.listener.Callback
import app.databinding.ItemDbRegistrationBinding
import com.pelrania.model.DbRegistrationResponse

internal class DbRegistrationAdapter(private val clickListener: Callback) :
    BaseBindingAdapter<DbRegistrationResponse.DbRegistrationData>(DbRegistrationResponse.DbRegistrationData.callback) {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewDataBinding {
        return ItemDbRegistrationBinding.inflate(inflater, parent, false)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BindingViewHolder).binding.run {
            (this as ItemDbRegistrationBinding).setDbRegistration(getItem(position))
            // The label is needed because `this` inside run is the binding. The qualified form
            // picks the adapter's clickListener.
            setListener(this@DbRegistrationAdapter.clickListener)
            setPosition(position)
        }
    }
}
