/*
 * Binds the first privacy-policy entry to the fragment; a null or empty ppData throws.
 */
package app.privacypolicy

import androidx.lifecycle.Observer
import com.pelrania.model.PrivacyPolicyResponse
import com.pelrania.ui.dashboard.privacyPolicy.PrivacyPolicyFragment

class PrivacyPolicyObserver(private val fragment: PrivacyPolicyFragment) : Observer<PrivacyPolicyResponse.Data> {
    override fun onChanged(data: PrivacyPolicyResponse.Data) {
        fragment.binding.setPrivacyPolicy(data.ppData!![0])
    }

}
