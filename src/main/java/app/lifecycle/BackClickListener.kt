/*
 * On click, sets LifeCycleManagementFragment.refreshListOnResume, dismisses the owner fragment's
 * dialog, then triggers its activity's back press.
 */
package app.lifecycle

import android.view.View
import com.pelrania.ui.dashboard.lifecyclemanagement.LifeCycleManagementFragment

class BackClickListener(private val owner: LastActionResultObserver<*>) :
    View.OnClickListener {
    override fun onClick(view: View) {
        LifeCycleManagementFragment.refreshListOnResume = true
        owner.fragment.dialog.dismiss()
        owner.fragment.activity!!.onBackPressed()
    }
}
