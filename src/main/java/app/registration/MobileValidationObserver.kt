/*
 * An observer that applies the mobile validation result to DistributorDetailsFragment. When the
 * flag reads as true, it marks the mobile unavailable and shows the item's msg as the mobile
 * field's error. Any other flag value marks it available.
 */
package app.registration

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import app.core.ResourceIds
import com.pelrania.model.PsrMobileValidationsResponse
import com.pelrania.ui.dashboard.distributorRegistration.DistributorDetailsFragment

internal class MobileValidationObserver<T>(val fragment: DistributorDetailsFragment) :
    Observer<T> {
    override fun onChanged(t: T) {
        val item = t as PsrMobileValidationsResponse.PsrMobValidateItem
        // A null flag throws NullPointerException. toBoolean is true only for "true" in any letter
        // case, so "1" or "yes" take the else branch.
        if (item.flag!!.toBoolean()) {
            fragment.isMobileAvailable = false
            (fragment.findCachedViewById(ResourceIds.et_mobile) as AppCompatEditText).error =
                item.msg
        } else {
            // This branch does not clear an error set earlier on the mobile field.
            fragment.isMobileAvailable = true
        }
    }
}
