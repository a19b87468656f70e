/*
 * Reports a row tap to the adapter's clickListener with the item at the bound position and the
 * row's group view.
 */
package app.lifecycle

import android.view.View
import app.databinding.ItemLifeCycleUserBinding

class RegistrationClickListener(
    private val adapter: UserRegistrationAdapter, private val position: Int, private val binding: ItemLifeCycleUserBinding
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.clickListener.onItemClick(adapter.itemAt(position), position, binding.group)
    }
}
