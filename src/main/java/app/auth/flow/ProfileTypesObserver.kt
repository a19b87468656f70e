/*
 * Displays fetched profile types by revealing the selection layout, caching the list as JSON under
 * profile_types and handing the same list to the adapter.
 */
package app.auth.flow

import android.annotation.SuppressLint
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import app.prefs.PreferenceUtils
import com.google.gson.Gson
import com.pelrania.R
import com.pelrania.model.UserTypeModel
import com.pelrania.ui.authentication.UserSelectionActivity

@SuppressLint("CheckResult","ApplySharedPref")
class ProfileTypesObserver(private val activity: UserSelectionActivity,private val adapter : ProfileTypeAdapter):
    Observer<MutableList<UserTypeModel.ProfileList>> {
    override fun onChanged(profileList: MutableList<UserTypeModel.ProfileList>?) {
        val layout = activity.findViewById<RelativeLayout>(R.id.rl_user_selection)
        layout.visibility = View.VISIBLE
        // Gson writes a null list as the text null, so the cached entry is overwritten even when
        // no list arrived.
        PreferenceUtils.getInstance(activity).putString("profile_types", Gson().toJson(profileList))
        adapter.submitList(profileList)
    }

}
