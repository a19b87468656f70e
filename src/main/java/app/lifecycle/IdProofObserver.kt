/*
 * Casts each emitted value to IdProofTypeResponse and appends its id proof list to the fragment's
 * list; a null data or list throws.
 */
package app.lifecycle

import androidx.lifecycle.Observer
import com.pelrania.model.IdProofTypeResponse
import com.pelrania.ui.dashboard.lifecyclemanagement.TakeLastActionFragment

class IdProofObserver<T>(private val fragment: TakeLastActionFragment) : Observer<T> {
    override fun onChanged(t: T) {
        t as IdProofTypeResponse
        fragment.idProofList.addAll(t.data!!.idProofList!!)
    }
}
