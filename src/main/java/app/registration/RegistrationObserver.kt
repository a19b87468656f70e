package app.registration

import androidx.lifecycle.Observer
import com.pelrania.model.DbRegistrationResponse

/**
 * Shows the distributors of the latest Distributor/distributormaster answer (the whole list, or the
 * filtered one) in the distributor list.
 */
internal class RegistrationObserver(val adapter: DbRegistrationAdapter) :
    Observer<List<DbRegistrationResponse.DbRegistrationData>> {
    override fun onChanged(t: List<DbRegistrationResponse.DbRegistrationData>?) {
        adapter.submitList(t)
    }
}
