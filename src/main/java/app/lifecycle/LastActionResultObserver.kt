/*
 * Casts each emitted value to PsrRegistrationResponse and shows its message in an alert whose OK
 * button uses BackClickListener, storing the dialog on the fragment so that listener can dismiss
 * it.
 */
package app.lifecycle

import androidx.lifecycle.Observer
import com.pelrania.R
import com.pelrania.model.PsrRegistrationResponse
import com.pelrania.ui.dashboard.lifecyclemanagement.TakeLastActionFragment
import app.prefs.AlertDialogHelper

class LastActionResultObserver<T>(val fragment: TakeLastActionFragment) : Observer<T> {
    override fun onChanged(t: T) {
        val result = t as PsrRegistrationResponse
        fragment.dialog=AlertDialogHelper.showDialog(fragment.activity!!,fragment.getString(R.string.alert_action),result.message,R.string.str_ok,BackClickListener(this),true)
    }
}
