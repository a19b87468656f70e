/*
 * Base activity that creates its screen's AppViewModel in onCreate and subscribes to its loading
 * and snackbar LiveData. Posted values become loading UI calls and a styled Snackbar. It also
 * memoizes findViewById lookups by resource id.
 */
package app.core.base

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.View.TEXT_ALIGNMENT_CENTER
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.pelrania.R
import java.util.HashMap

abstract class BaseViewModelActivity<A : AppViewModel> : BaseActivity() {

    private var cachedViews: HashMap<Int, View?>? = null
    lateinit var viewModel: A

    override fun getCachedView(resId: Int): View? {
        if (cachedViews == null) {
            cachedViews = HashMap()
        }
        // A null lookup is cached but, being null, is searched for again on the next call, so
        // views added later are still found.
        var view = cachedViews!![resId]
        if (view == null) {
            view = findViewById(resId)
            cachedViews!![resId] = view
        }
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must exist before observing; both observers are bound to this activity's
        // lifecycle, so values arrive only while it is started and stop at destroy.
        viewModel = createViewModel()
        viewModel.loadingEvent.observe(this, loadingObserver)
        viewModel.snackbarMessage.observe(this, snackbarObserver)
    }

    private var loadingObserver: Observer<Boolean?> = object : Observer<Boolean?> {
        override fun onChanged(loading: Boolean?) {
            // Null posts are dropped, so only true or false reach setLoading.
            loading?.let { this@BaseViewModelActivity.setLoading(it) }
        }
    }

    private val snackbarObserver: Observer<String> = object : Observer<String> {
        override fun onChanged(message: String?) {
            if (message == null || message.isBlank()) return
            // Anchored to the window's content root.
            val view: View = this@BaseViewModelActivity.findViewById(android.R.id.content)
            val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
            val params = snackbar.view.layoutParams as FrameLayout.LayoutParams
            val snackbarView = snackbar.view
            snackbarView.layoutParams = params
            snackbarView.setBackgroundColor(Color.DKGRAY)
            val snackbarText: TextView = snackbarView.findViewById(R.id.snackbar_text)
            snackbarText.setTextColor(Color.WHITE)
            // COMPLEX_UNIT_PX means pixels, and getDimension already returns pixels, so the size is not
            // scaled twice.
            snackbarText.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.context.resources.getDimension(R.dimen._12sdp))
            snackbarText.textAlignment = TEXT_ALIGNMENT_CENTER
            // Long text wraps to at most four lines, centred.
            snackbarText.maxLines = 4
            snackbarText.gravity = Gravity.CENTER_HORIZONTAL
            snackbar.show()
        }
    }

    abstract fun createViewModel(): A
}
