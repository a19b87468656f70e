/*
 * Hides the row's group view when the attached view is tapped.
 */
package app.lifecycle

import android.view.View
import app.databinding.ItemLifeCycleUserBinding

class RegistrationGroupHider(private val binding: ItemLifeCycleUserBinding) : View.OnClickListener {
    override fun onClick(view: View) {
        binding.group.visibility = View.GONE
    }
}
