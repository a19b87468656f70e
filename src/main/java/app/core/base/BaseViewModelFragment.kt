/*
 * Creates the subclass's view model in onCreate and binds three of its LiveData streams to this
 * fragment's lifecycle: the loading flag drives setLoading, while snackbarMessage and errorMessage
 * go to snackbar observers of kinds 0 and 1.
 */
package app.core.base

import android.os.Bundle
import androidx.lifecycle.Observer

abstract class BaseViewModelFragment<A : AppViewModel> : ScreenFragment() {
    lateinit var viewModel: A

    abstract fun createViewModel(): A

    /**
     * Null values are ignored, so only a real true or false reaches setLoading.
     */
    var loadingObserver: Observer<Boolean> = object : Observer<Boolean> {
        override fun onChanged(loading: Boolean?) {
            setLoading(loading ?: return)
        }
    }

    val messageObserver = SnackbarObserver(0, this)
    val styledMessageObserver = SnackbarObserver(1, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is created here, before the view exists, so subclasses can use it in
        // onViewCreated.
        viewModel = createViewModel()
        viewModel.loadingEvent.observe(this, loadingObserver)
        viewModel.snackbarMessage.observe(this, messageObserver)
        viewModel.errorMessage.observe(this, styledMessageObserver)
    }

    override fun onResume() {
        super.onResume()
    }
}
