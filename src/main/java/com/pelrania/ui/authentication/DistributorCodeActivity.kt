/*
 * Collects a distributor code and asks LoginViewModel to verify it. Clicking next does one of two
 * things. If the field is blank, it shows a styled snackbar. Otherwise it wraps the typed code in
 * UserData and calls verifyDistributorCode. The outcome arrives through distributorData, which
 * onCreate binds to a DistributorCodeObserver with this activity as lifecycle owner.
 */
package com.pelrania.ui.authentication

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
import app.auth.flow.DistributorCodeObserver
import app.auth.viewmodel.LoginViewModel
import com.google.android.material.snackbar.Snackbar
import com.pelrania.R
import com.pelrania.annotation.Layout
import com.pelrania.model.UserData

@Layout(R.layout.activity_distributor_code)
class DistributorCodeActivity : BaseViewModelActivity<LoginViewModel>() {

    override fun createViewModel(): LoginViewModel =
        ViewModelProvider(this).get(LoginViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindLayout()
        initViews()

        viewModel.distributorData.observe(
            this,
            DistributorCodeObserver(this)
        )

    }

    override fun onClick(v: View) {
        super.onClick(v)
        when(v.id){
            R.id.btn_back -> finish()
            R.id.btn_next -> {
                // Only the blank check sets isError, so each click runs exactly one of the two
                // branches below.
                var isError = false

                if (AlertDialogHelper.isBlank(findViewById(ResourceIds.et_distributor_code))) {
                    isError = true
                    findViewById<AppCompatEditText>(ResourceIds.et_distributor_code).requestFocus()
                    // The snackbar is anchored to the next button, and Snackbar uses that view to
                    // find a parent to attach to.
                    val view = this.findViewById<AppCompatButton>(ResourceIds.btn_next)
                    val message = getString(R.string.please_enter_distibutor_code)

                    val snackBar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                    val snackBarView = snackBar.view
                    val layoutParams = snackBarView.layoutParams as FrameLayout.LayoutParams
                    snackBarView.layoutParams = layoutParams
                    snackBarView.setBackgroundColor(Color.DKGRAY)
                    // snackbar_text is the Material library's message view, looked up so the
                    // default text can be restyled.
                    val mainTextView = snackBarView.findViewById<TextView>(R.id.snackbar_text)

                    mainTextView.setTextColor(Color.WHITE)
                    // COMPLEX_UNIT_PX means raw pixels, which matches getDimension, which already
                    // returns pixels.
                    mainTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.context.resources.getDimension(R.dimen._12sdp))
                    mainTextView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    // Centred text capped at four lines, so a longer message wraps rather than
                    // being truncated.
                    mainTextView.maxLines = 4
                    mainTextView.gravity = Gravity.CENTER_HORIZONTAL
                    snackBar.show()
                }
                if (!isError) {
                    val userData = UserData()
                    // The code is sent exactly as typed, without trimming, unlike the mobile
                    // number screens.
                    userData.distributorCode = findViewById<AppCompatEditText>(ResourceIds.et_distributor_code).text.toString()
                    viewModel.verifyDistributorCode(userData)
                }
            }
        }
    }
}
