/*
 * Handles touches on ReAssignFragment's search field. When a finger lifts over the trailing icon,
 * it shows a snackbar if the field is empty, or otherwise runs the search with the field's text.
 * Touches elsewhere and every other action return false, so the field's normal touch handling
 * continues.
 */
package app.dashboard.registration.listeners

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.snackbar.Snackbar
import com.pelrania.R
import com.pelrania.ui.dashboard.registration.ReAssignFragment

class SearchTouchListener(val fragment: ReAssignFragment) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // compoundDrawables is ordered left, top, right, bottom, so index 2 is the right-hand
        // drawable.
        val DRAWABLE_RIGHT = 2
        if (event!!.action == MotionEvent.ACTION_UP) {
            // A tap counts as a tap on the icon when its X in the field lies within the icon's width
            // of the field's right edge. A missing right drawable throws.
            if (event.x >= fragment.requireView().findViewById<AppCompatEditText>(R.id.et_searchview).width - fragment.requireView().findViewById<AppCompatEditText>(
                    R.id.et_searchview).compoundDrawables[DRAWABLE_RIGHT].bounds.width()
                ) {
                // Found your drawable touch.
                if (fragment.requireView().findViewById<AppCompatEditText>(R.id.et_searchview).text!!.toString().length == 0) {
                    val parentLayout =fragment.requireView().findViewById<AppCompatEditText>(R.id.et_searchview)
                    // The snackbar is anchored on the search field, and Snackbar.make finds a
                    // suitable parent by walking up from it.
                    val snackbar =  Snackbar.make(parentLayout, "Please enter some keyword", Snackbar.LENGTH_LONG)

                    val snack_bar_view = snackbar.view
                    val params = snack_bar_view.layoutParams as FrameLayout.LayoutParams
                    snack_bar_view.layoutParams = params
                    snack_bar_view.setBackgroundColor(Color.DKGRAY)
                    val textView = snack_bar_view.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(Color.WHITE)
                    // Pixels, which matches getDimension, since it returns pixels.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,parentLayout.context.resources.getDimension(R.dimen._12sdp))
                    textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    textView.setMaxLines(4)

                    textView.gravity = Gravity.CENTER_HORIZONTAL
                    snackbar.show()

                } else {
                    // The raw text is searched, so surrounding spaces are passed on. A field
                    // holding only spaces is searched instead of triggering the warning.
                    fragment.searchUser(fragment.requireView().findViewById<AppCompatEditText>(R.id.et_searchview).text!!.toString())
                }
                // Returning true consumes the touch, so the field does not also handle this tap.
                return true
            }
        }
        return false
    }
}
