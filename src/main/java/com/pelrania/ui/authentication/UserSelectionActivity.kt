/*
 * Shows a list of profile types, lets the user choose one, and sends them to the next screen based
 * on that choice. onCreate first checks the stored login time. If it is an hour old or more, most
 * preferences are wiped and the screen restarts. If a login flag is stored, the user goes straight
 * to the dashboard. Otherwise a background check reads the version from the store page, and the
 * list is filled from cached JSON or through the view model. The click callback marks only the
 * tapped item as selected, and the submit handler reads that mark to choose the next activity.
 */
package com.pelrania.ui.authentication

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.core.base.BaseViewModelActivity
import app.databinding.ActivityUserSelectionBinding
import app.core.listener.Callback
import app.prefs.PreferenceUtils
import app.auth.flow.ProfileTypeAdapter
import app.auth.flow.ProfileTypesObserver
import app.auth.viewmodel.LoginViewModel

import com.google.gson.Gson
import org.jsoup.Jsoup

import com.pelrania.R
import com.pelrania.annotation.Layout
import com.pelrania.model.UserTypeModel
import com.pelrania.ui.dashboard.DashboardActivity

import androidx.lifecycle.ViewModelProvider

import java.io.IOException
import java.util.Calendar

import org.jsoup.nodes.Element

/**
 * Lets the user pick a profile type before continuing to login.
 */
@Layout(R.layout.activity_user_selection)
class UserSelectionActivity : BaseViewModelActivity<LoginViewModel>() {
    /**
     * Set in onCreate from viewBinding. onClick and profileClickListener read its adapter, so both
     * depend on onCreate having run first.
     */
    lateinit var binding: ActivityUserSelectionBinding

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.btn_submit) {
            var profileTypeId = ""
            // The first item whose isSelected is true wins. Every item checked before it must have
            // a non-null isSelected, because the !! operator throws otherwise.
            val list = binding.adapter!!.currentList
            for (item in list) {
                if (item.isSelected!!) {
                    profileTypeId = item.profileId.toString()
                    break
                }
            }
            // An empty id means nothing was selected, so the user gets a toast instead of a new
            // screen.
            if (profileTypeId.isNotEmpty()) {
                val bundle = Bundle()
                bundle.putString("userTypeID", profileTypeId)
                // Profile id 7 goes to DistributorCodeActivity, and every other id goes to
                // EnterMobileNumberActivity. Both receive the id under "userTypeID" inside the
                // "bundle" extra.
                val intent = if (profileTypeId.toInt() == 7) {
                    Intent(this, DistributorCodeActivity::class.java)
                } else {
                    Intent(this, EnterMobileNumberActivity::class.java)
                }
                intent.putExtra("bundle", bundle)
                startActivity(intent)
                overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_to_right)
            } else {
                Toast.makeText(this, getString(R.string.please_select_user_type), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = viewBinding as ActivityUserSelectionBinding
        initViews()
        try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            val versionName = pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        val adapter = ProfileTypeAdapter(profileClickListener)
        binding.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.adapter = adapter

        val loginTime = Calendar.getInstance().timeInMillis
        val preferenceUtils = PreferenceUtils.getInstance(this@UserSelectionActivity)
        val currentTime = Calendar.getInstance().timeInMillis
        // A missing "loginTime" defaults to the current time, so the difference is about zero and
        // the session counts as fresh.
        val sessionTime = preferenceUtils.preferences!!.getLong("loginTime",currentTime)
        // Integer division by 3,600,000 ms rounds down to whole hours. A stored time 59 minutes
        // old gives 0, and one 2 hours old gives 7,200,000 / 3,600,000 = 2.
        val hours = (loginTime - sessionTime)/ (1000 * 60 * 60)

        if (hours >= 1) {
            // For a session at least an hour old, the mobile number, cached profile types and IMEI
            // are read before the clear and written back after it. Everything else is lost,
            // including "isLogin" and "loginTime".
            val prefUtils = PreferenceUtils.getInstance(this)
            val loggedInMobileNumber = prefUtils.preferences!!.getString("loginUserMobiles", "")
            val storedProfileList = prefUtils.preferences!!.getString("profile_types","")
            val storedImeiNumber = prefUtils.preferences!!.getString("pref_imei","")
            prefUtils.preferences!!.edit().clear().apply()
            if (loggedInMobileNumber != null)
                prefUtils.putString("loginUserMobiles",loggedInMobileNumber)
            if (storedProfileList != null)
                prefUtils.putString("profile_types",storedProfileList)
            if (loggedInMobileNumber != null)
                prefUtils.putString("loginUserMobiles",loggedInMobileNumber)
            if (storedImeiNumber != null)
                prefUtils.putString("pref_imei",storedImeiNumber)
            // Restarts this screen in a fresh task. Because "loginTime" was just cleared, the
            // restarted screen computes 0 hours and takes the else branch.
            val intent = Intent(this@UserSelectionActivity, UserSelectionActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        } else {
            // A stored login flag skips selection entirely. The dashboard gets a null "bundle"
            // extra, and the flags clear the task.
            if (PreferenceUtils.getInstance(this).preferences!!.getBoolean("isLogin", false)) {
                val intent = Intent(this, DashboardActivity::class.java)
                intent.putExtra("bundle", null as Bundle?)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_to_right)
            } else {
                // The version check runs in the background while the loading indicator shows. Its
                // result later decides whether the update dialog appears or the submit button
                // becomes clickable.
                val task = UpdateCheckTask()
                task.execute()
                showLoading()

                // A null or empty cached "profile_types" string means the list must be fetched
                // through the view model.
                if ((PreferenceUtils.getInstance(this).preferences!!.getString("profile_types", "")
                        ?: "").isEmpty()
                ) {
                    viewModel.fetchProfileTypes()
                } else {
                    val gson = Gson()
                    val userTypeJSON =
                        PreferenceUtils.getInstance(this).preferences!!.getString("profile_types", "")
                    // Gson parses the cached JSON array into ProfileList objects, which go
                    // straight to the adapter without a network call.
                    val userTypeJSONArray: Array<UserTypeModel.ProfileList> = gson.fromJson(
                        userTypeJSON,
                        Array<UserTypeModel.ProfileList>::class.java
                    )
                    val userTypes: List<UserTypeModel.ProfileList> =
                        userTypeJSONArray.asList()
                    // The selection layout is shown here for the cached path; on the network path
                    // that is left to ProfileTypesObserver.
                    findViewById<RelativeLayout>(R.id.rl_user_selection).visibility =
                        View.VISIBLE
                    adapter.submitList(userTypes)
                }
                // resetState is called before the observer is attached, so the observer starts
                // from a reset state.
                viewModel.resetState()
                // ProfileTypesObserver is bound to this activity's lifecycle, so updates stop once it
                // is destroyed.
                viewModel.profileTypes.observe(this, ProfileTypesObserver(this, adapter))
                // The version label reads "v" plus the installed version name, or just "v" if the
                // package lookup fails.
                binding.tvVersion.text =
                    "v" + try {
                        packageManager.getPackageInfo(packageName, 0).versionName
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        ""
                    }
            }
        }
    }

    /**
     * Being an inner class, the task keeps a reference to this activity, so onPostExecute can call
     * activity methods. That is also why the lint warning is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private inner class UpdateCheckTask : AsyncTask<Void?, Void?, String?>() {
        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            // A null or empty result (network failure or no version text found), or a screen that
            // is finishing or gone, leaves the submit button's clickable state untouched.
            if (result != null && result.isNotEmpty() && !isFinishing && !isDestroyed) {
                var versionName = ""
                try {
                    // versionName stays empty if the lookup fails, and any non-empty result then
                    // differs from it.
                    versionName = packageManager.getPackageInfo(packageName, 0).versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                // A store version that differs from the installed one shows the update dialog. A
                // matching version sets the submit button clickable.
                if (result != versionName) showUpdateDialog() else findViewById<Button>(R.id.btn_submit).isClickable = true
            }
        }

        override fun doInBackground(vararg params: Void?): String? {
            // The URL is built as the base URL plus this package's name plus "&hl=en".
            val url = URL + packageName + "&hl=en"
            var newVersion: String? = null
            val document: Element = try {
                Jsoup.connect(url).timeout(30000)
                    .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                    .referrer("http://www.google.com")
                    .get()
            } catch (e: IOException) {
                e.printStackTrace()
                // An IOException from the connection, including the 30-second timeout, makes the
                // result null.
                return newVersion
            }
            if (document != null) {
                // Finds the elements whose own text contains "Current Version". The version text
                // is expected in a sibling element.
                val versionElements = document.getElementsContainingOwnText(
                    CURRENT_VERSION
                );
                for (ele in versionElements) {
                    if (ele.siblingElements().size > 0) {
                        // Each sibling overwrites newVersion, so the text of the last sibling of
                        // the last matching element is what gets returned.
                        for (sibling in ele.siblingElements()) {
                            newVersion = sibling.text()
                        }
                    }
                }
            }
            return newVersion
        }
    }

    /**
     * The base comes from the "api.server" system property when it is set, and from the Play Store
     * host otherwise.
     */
    private val URL = (System.getProperty("api.server") ?: "https://play.google.com") + "/store/apps/details?id="
    private val CURRENT_VERSION = "Current Version"
    private fun showUpdateDialog() {
        val alertDialog =
            AlertDialog.Builder(this@UserSelectionActivity).create()
        //Setting Dialog Title
        alertDialog.setTitle("Update")
        alertDialog.setIcon(R.mipmap.ic_launcher)

        //Setting Dialog Message
        alertDialog.setMessage("New Update is available")

        // The dialog cannot be cancelled, so the user cannot dismiss it without choosing Update.
        alertDialog.setCancelable(false)

        //On pressing Update button
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Update",
            DialogInterface.OnClickListener { _, _ ->
                try {
                    // Tries the market: scheme first and finishes this activity on success.
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$packageName")
                        )
                    )
                    finish()
                } catch (ex: ActivityNotFoundException) {

                    // When no app handles market:, the web store page opens instead, and this
                    // activity is not finished.
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                        )
                    )
                }
            })
        alertDialog.show()
    }

    private val profileClickListener = object : Callback {
        override fun onItemClick(item: Any, itemsPosition: Int, view: View?) {
            val itemProfile = item as UserTypeModel.ProfileList
            val list = binding.adapter!!.currentList
            var position = 0
            for (profile in list) {
                // Only the item at the tapped position becomes selected, and all others are
                // cleared. The clicked item itself is not used for this.
                profile.isSelected = position == itemsPosition
                position++
            }
            // Resubmits the same, now updated, list instance and sets the binding's adapter again,
            // so onClick sees the new selection.
            binding.adapter!!.submitList(list)
            binding.adapter = binding.adapter
        }
    }

    /**
     * ViewModelProvider gives back the same LoginViewModel instance for this activity.
     */
    override fun createViewModel(): LoginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)

}
