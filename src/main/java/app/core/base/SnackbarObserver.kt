/*
 * Shows view-model messages as a long snackbar on the host activity's content view, styled with a
 * dark gray background and white centered text of up to four lines. kind picks how a message is
 * screened: 0 skips null or blank text, and any other value shows blank text as well. The fragment
 * must be attached to an activity when a message arrives, or activity!! throws.
 */
package app.core.base

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.pelrania.R
import androidx.lifecycle.Observer

class SnackbarObserver(
    val kind: Int,
    val fragment: BaseViewModelFragment<*>
) : Observer<String> {
    override fun onChanged(message: String?) {
        // kind 0 skips blank messages, kind 1 requires a non-null message
        if (kind == 0) {
            if (message == null || message.isBlank()) return
            // android.R.id.content is the activity's root content frame, so the snackbar shows
            // over whichever screen the fragment sits in.
            val rootView = fragment.activity!!.findViewById<View>(android.R.id.content)
            val snackbar: Snackbar = Snackbar.make(rootView,
                message, Snackbar.LENGTH_LONG)
            val snackbarView = snackbar.view
            val lp = snackbarView.layoutParams
            lp as FrameLayout.LayoutParams
            snackbarView.layoutParams = lp
            snackbarView.setBackgroundColor(Color.DKGRAY)
            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
            textView.setTextColor(Color.WHITE)
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                rootView.context.resources.getDimension(R.dimen._12sdp)
            )
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
            textView.setMaxLines(4)
            textView.setGravity(Gravity.CENTER_HORIZONTAL)
            snackbar.show()
        } else {
            val rootView = fragment.activity!!.findViewById<View>(android.R.id.content)
            val snackbar: Snackbar = Snackbar
                .make(rootView, message!!, Snackbar.LENGTH_LONG)
            val snackbarView = snackbar.view
            val lp = snackbarView.layoutParams
            lp as FrameLayout.LayoutParams
            snackbarView.layoutParams = lp
            snackbarView.setBackgroundColor(Color.DKGRAY)
            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
            textView.setTextColor(Color.WHITE)
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                rootView.context.resources.getDimension(R.dimen._12sdp)
            )
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
            textView.setMaxLines(4)
            textView.setGravity(Gravity.CENTER_HORIZONTAL)
            snackbar.show()
        }
    }
}
