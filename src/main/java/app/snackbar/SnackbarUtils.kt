package app.snackbar

import android.view.View
import android.widget.FrameLayout

object SnackbarUtils {
    /**
     * Applies the layout params and background colour to a snackbar's view and returns its text
     * view.
     */
    fun getTextView(view: View, params: FrameLayout.LayoutParams, backgroundColor: Int, textViewId: Int): View {
        view.layoutParams = params
        view.setBackgroundColor(backgroundColor)
        // If textViewId is not under view, findViewById returns null and returning it as a
        // non-null View throws.
        return view.findViewById(textViewId)
    }
}
