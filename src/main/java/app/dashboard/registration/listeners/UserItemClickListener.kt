/*
 * Passes a row click to the adapter's itemSelectedCallback with the item at the stored position,
 * that position and the row's group view.
 */
package app.dashboard.registration.listeners

import android.view.View
import app.databinding.RegistrationListItemBinding

class UserItemClickListener(
    val adapter: RegistrationListAdapter,
    val position: Int,
    val binding: RegistrationListItemBinding
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.itemSelectedCallback.onItemClick(adapter.itemAt(position), position, binding.group)
    }
}
