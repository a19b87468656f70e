/*
 * Collects the distributor's mobile number and opens EnterOTPActivity with it. Clicking
 * generate-OTP with a blank field focuses the field and shows a dark snackbar. Otherwise it places
 * the trimmed number under "mobile_number" inside a Bundle, stores that Bundle as the "bundle"
 * extra and slides to the OTP screen. Back simply finishes the activity.
 */
package com.pelrania.ui.authentication

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.ViewModelProvider
import app.core.ResourceIds
import app.core.base.BaseViewModelActivity
import app.prefs.AlertDialogHelper
import app.auth.viewmodel.LoginViewModel
import com.google.android.material.snackbar.Snackbar
import com.pelrania.R
import com.pelrania.annotation.Layout

@Layout(R.layout.activity_distributor_mobile_number)
class DistributorMobileNumberActivity : BaseViewModelActivity<LoginViewModel>() {

    override fun createViewModel(): LoginViewModel =
        ViewModelProvider(this).get(LoginViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindLayout()
        initViews()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when(v.id){
            R.id.btn_back -> finish()
            R.id.btn_generate_otp -> {
                // Only the blank check sets isError, so a click produces either the snackbar or
                // the navigation, never both.
                var isError = false
                if (AlertDialogHelper.isBlank(findViewById(ResourceIds.et_mobile_number))) {
                    isError = true
                    findViewById<AppCompatEditText>(ResourceIds.et_mobile_number).requestFocus()
                    val view = this.findViewById<AppCompatButton>(ResourceIds.btn_generate_otp)
                    val message = getString(
                        R.string.please_enter_mobile_number
                    )

                    // LENGTH_LONG keeps the prompt up for the library's long duration; the styling
                    // below matches the distributor code screen.
                    val snackBar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                    val snackBarView = snackBar.view
                    val layoutParams = snackBarView.layoutParams as FrameLayout.LayoutParams
                    snackBarView.layoutParams = layoutParams
                    snackBarView.setBackgroundColor(Color.DKGRAY)
                    val mainTextView = snackBarView.findViewById<TextView>(R.id.snackbar_text)

                    mainTextView.setTextColor(Color.WHITE)
                    // COMPLEX_UNIT_PX is raw pixels, matching the pixel value getDimension returns.
                    mainTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.context.resources.getDimension(R.dimen._12sdp))
                    mainTextView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    // Centred text capped at four lines, so a longer prompt wraps instead of
                    // truncating.
                    mainTextView.maxLines = 4
                    mainTextView.gravity = Gravity.CENTER_HORIZONTAL
                    snackBar.show()
                }

                if (!isError) {
                    // The OTP screen gets the entered number, so its resend asks the code for it.
                    val intent = Intent(this, EnterOTPActivity::class.java)
                        .putExtra("bundle", Bundle().apply { putString("mobile_number", findViewById<AppCompatEditText>(ResourceIds.et_mobile_number).text.toString().trim()) })
                    // The number travels inside a "bundle" extra, the same key layout
                    // EnterMobileNumberActivity reads with getBundleExtra("bundle").
                    startActivity(intent)
                    // The new screen pushes in from the left while the current one pushes out to
                    // the right.
                    overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_to_right)
                }
            }
        }
    }
}
