/*
 * Hides the bound list row's group view whenever the attached view is clicked.
 */
package app.dashboard.registration.listeners

import android.view.View
import app.databinding.RegistrationListItemBinding

class GroupHideClickListener(val binding: RegistrationListItemBinding) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.group.visibility = View.GONE
    }
}
