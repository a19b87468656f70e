/*
 * An observer that switches the authorised-person section of DistributorDetailsFragment between an
 * empty state and a list. A null or empty list hides the add-another text and the RecyclerView and
 * shows the add-person card. A non-empty list does the reverse and hands the list to the
 * fragment's binding adapter. Views are found through findCachedViewById, so the fragment's view
 * must exist when onChanged runs.
 */
package app.registration

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.core.ResourceIds
import com.pelrania.model.AuthorisedPerson
import com.pelrania.ui.dashboard.distributorRegistration.DistributorDetailsFragment

internal class AuthorisedPersonListObserver<T>(val fragment: DistributorDetailsFragment) : Observer<T> {

    override fun onChanged(t: T) {
        // The cast is checked only as a List, not element by element. A value that is not a List
        // throws ClassCastException.
        val list = t as List<AuthorisedPerson>?
        if (list == null || list.isEmpty()) {
            (fragment.findCachedViewById(ResourceIds.tv_add_another) as AppCompatTextView).visibility =
                View.GONE
            (fragment.findCachedViewById(ResourceIds.rv_list) as RecyclerView).visibility =
                View.GONE
            (fragment.findCachedViewById(ResourceIds.add_person_container) as CardView).visibility =
                View.VISIBLE
        } else {
            (fragment.findCachedViewById(ResourceIds.tv_add_another) as AppCompatTextView).visibility =
                View.VISIBLE
            (fragment.findCachedViewById(ResourceIds.rv_list) as RecyclerView).visibility =
                View.VISIBLE
            (fragment.findCachedViewById(ResourceIds.add_person_container) as CardView).visibility =
                View.GONE
            // The binding must already hold an adapter; a null adapter throws NullPointerException
            // here.
            fragment.binding.adapter!!.submitList(list)
        }
    }
}
