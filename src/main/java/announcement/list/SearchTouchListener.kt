/*
 * Turns a tap on the search field's right-hand icon into a search. When the finger lifts inside
 * the icon area, it either warns with a styled snackbar that the field is empty, or marks a search
 * as pending and fetches announcements with the fragment's current category and month ids plus the
 * typed text. Taps elsewhere and other touch actions return false, so the field handles them
 * normally.
 */
package announcement.list

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.google.android.material.snackbar.Snackbar
import app.core.ResourceIds
import com.pelrania.R
import com.pelrania.ui.dashboard.announcement.AnnouncementListFragment

internal class SearchTouchListener(private val fragment: AnnouncementListFragment) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                // Index 2 of compoundDrawables is the right drawable, because the array is ordered
                // left, top, right, bottom.
                val drawableRight = 2
                // x and width are both measured in the field. Example: width = 1000 and an icon
                // 60 wide count taps at x ≥ 940.
                if (event.x >= (fragment.requireView().findViewById<AppCompatAutoCompleteTextView>(ResourceIds.et_searchview).width - fragment.requireView().findViewById<AppCompatAutoCompleteTextView>(
                        ResourceIds.et_searchview
                    ).compoundDrawables.get(drawableRight).bounds.width())
                ) {
                    var searchView = fragment.requireView().findViewById<AppCompatAutoCompleteTextView>(ResourceIds.et_searchview)
                    // Empty text consumes the tap without searching.
                    if (searchView.text!!.toString().length == 0) {
                        val snackBar = Snackbar.make(searchView, "Please enter some keyword", Snackbar.LENGTH_LONG)
                        val sbView = snackBar.view
                        val params = sbView.layoutParams as FrameLayout.LayoutParams
                        sbView.layoutParams = params
                        sbView.setBackgroundColor(Color.DKGRAY)
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(Color.WHITE)
                        // The size is given in pixels because getDimension already converts the
                        // dimension resource to pixels.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, searchView.context.resources.getDimension(R.dimen._12sdp))
                        textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                        textView.maxLines = 4
                        textView.gravity = Gravity.CENTER_HORIZONTAL

                        snackBar.show()
                        return true
                    }


                    // Setting searchPending lets SearchQueryHandler reload the list once the field
                    // is later emptied.
                    fragment.searchPending = true

                    fragment.fetchAnnouncements(
                        fragment.announcementIds,
                        fragment.monthIds,
                        fragment.requireView().findViewById<AppCompatAutoCompleteTextView>(ResourceIds.et_searchview).text!!.toString()
                    )
                    return true
                }
                // A lift outside the icon is not consumed, so the field's own touch handling still
                // runs.
                return false
            }
        }
        return false
    }
}
