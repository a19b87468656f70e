/*
 * Refreshes the PSR dashboard fragment when new particular details arrive. It shows the host's
 * disclaimer and binds the data, then enables or disables check-in and colours the status text.
 * Finally it stops the pull-to-refresh spinner and loads the profile photo. Its lookups use
 * requireView, so it must only fire while the fragment's view exists, and the host activity must
 * be a DashboardActivity.
 */
package app.dashboard.psr.listeners

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.util.CoreUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.pelrania.R
import com.pelrania.model.PsrParticularDetail
import com.pelrania.ui.dashboard.DashboardActivity
import com.pelrania.ui.dashboard.psr.PSRDashboardFragment

class PsrDetailObserver(private val fragment: PSRDashboardFragment) : Observer<PsrParticularDetail> {
    override fun onChanged(psrDetail: PsrParticularDetail) {
        val activity = fragment.activity as DashboardActivity
        activity.showDisclaimer()
        fragment.binding.psrDetail = psrDetail

        // The true branch only makes the check-in button and the photo clickable; the false branch
        // leaves the locking to the fragment.
        if (psrDetail.checkInButtonShowFlag.toBoolean()) {
            fragment.requireView().findViewById<AppCompatButton>(R.id.btn_check_in).isClickable = true
            fragment.requireView().findViewById<RoundedImageView>(R.id.iv_psr_photo).isClickable = true
        }
        else
            fragment.disableCheckInButton()

        fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_check_in_value).apply {
            setTextColor(ContextCompat.getColor(this.context,
                when(psrDetail.checkinStatus) {
                    this.context.getString(R.string.not_validated) -> R.color.rejected_ff0000
                    this.context.getString(R.string.not_initiated) -> R.color.vacant_585cf0
                    this.context.getString(R.string.validated) -> R.color.validated
                    else -> R.color.validation_awaited
                }))
        }

        val refresh = fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container)
        // Turns off the spinner a swipe-to-refresh started once its data has arrived.
        if (refresh.isRefreshing) {
            fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container).isRefreshing = false
        }

        val roundedImageView = fragment.requireView().findViewById<RoundedImageView>(R.id.iv_psr_photo)
        CoreUtils.loadMediaPreview(roundedImageView,psrDetail.psrProfilePic)
    }
}
