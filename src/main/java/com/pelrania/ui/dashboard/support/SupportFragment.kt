/*
 * Shows the support screen, where one email address and two phone numbers can be tapped. Tapping
 * the email opens a mail composer through a mailto URI. Tapping a number stores it in phoneNumber
 * and then checks the CALL_PHONE permission. If the permission is granted the call starts at once;
 * otherwise a request is made with code 42, and the permission result places the call using the
 * number stored earlier.
 */
package com.pelrania.ui.dashboard.support

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.core.ResourceIds
import app.core.base.ScreenFragment
import app.databinding.FragmentSupportBinding
import com.pelrania.R
import com.pelrania.annotation.Layout

@Layout(R.layout.fragment_support)
class SupportFragment : ScreenFragment(){

    lateinit var binding:FragmentSupportBinding
    /**
     * This is shared between the tap and the permission callback, so it must be set before
     * checkCallPermissionAndCall runs; it always holds the last number tapped.
     */
    var phoneNumber=""
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding=inflateBinding()
        return binding.root
    }
    override fun onClick(view: View?){
        // The click listeners are registered only on the three views set in onViewCreated, so any
        // other id does nothing.
        when(view!!.id) {
            R.id.tv_email -> {
                val url="mailto:${getString(R.string.email_id)}"
                // ACTION_SENDTO with a mailto URI is handled only by email apps, and no subject or
                // body is added.
                val email = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                startActivity(email)
            }
            R.id.tv_no1-> {
                phoneNumber = getString(R.string.phone_number1)
                checkCallPermissionAndCall()
            }
            R.id.tv_no2 -> {
                phoneNumber = getString(R.string.phone_number2)
                checkCallPermissionAndCall()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        hideRightIcon()
        setHeaderTitle("")
        setClickListeners(requireView().findViewById<AppCompatTextView>(ResourceIds.tv_email),
                requireView().findViewById<AppCompatTextView>(ResourceIds.tv_no1),
                requireView().findViewById<AppCompatTextView>(ResourceIds.tv_no2))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    // Function to perform the actual phone call
    fun callPhone() {
        // ACTION_CALL dials straight away rather than opening the dialer, which is why the
        // CALL_PHONE permission is needed first.
        val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$phoneNumber"))
        startActivity(intent)
    }
    // Function to check and request CALL_PHONE permission
    fun checkCallPermissionAndCall() {
        // activity!! throws if the fragment is detached when the tap is handled.
        if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted, request it
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity!!, Manifest.permission.CALL_PHONE)) {
            } else {
                // Directly request permission
                requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), 42)
            }
        } else {
            // Permission already granted, call the number
            callPhone()
        }
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // 42 matches the request code used above, so results for other requests are ignored.
        if (requestCode == 42) {
            // Check if the permission was granted
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, proceed with the call
                callPhone()
            }
        }
    }

}
