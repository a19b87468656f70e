/*
 * Reacts to a verified distributor code by extending the sign-up bundle and moving on to mobile
 * number entry. The bundle already in this activity's intent gets the typed code and a distributor
 * name. The same bundle then goes to EnterMobileNumberActivity with a slide transition.
 */
package app.auth.flow

import android.annotation.SuppressLint
import android.content.Intent
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import com.pelrania.R
import com.pelrania.model.DistributorResponse
import com.pelrania.ui.authentication.DistributorCodeActivity
import com.pelrania.ui.authentication.EnterMobileNumberActivity

@SuppressLint("CheckResult")
class DistributorCodeObserver(private val activity: DistributorCodeActivity) :
    Observer<DistributorResponse.Data>{
    override fun onChanged(response: DistributorResponse.Data) {
        val bundle = activity.intent.getBundleExtra("bundle")!!
        val code = activity.findViewById<AppCompatEditText>(R.id.et_distributor_code)
        bundle.putString("distributor_code",code.text.toString())
        // Index 0 is present because LoginViewModel posts distributor data only when distList has
        // at least one entry.
        bundle.putString("distributor_name",response.distList!![0]!!.distributor_name)
        val intent = Intent(activity, EnterMobileNumberActivity::class.java)
        intent.putExtra("bundle", bundle)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.push_in_from_left,R.anim.push_out_to_right)
    }

}
