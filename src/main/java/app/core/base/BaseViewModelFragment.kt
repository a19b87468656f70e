package app.core.base

import android.os.Bundle
import i.o.r

abstract class BaseViewModelFragment<A : AppViewModel> : ScreenFragment() {
    lateinit var viewModel: A

    abstract fun createViewModel(): A

    var loadingObserver: r<Boolean> = object : r<Boolean> {
        override fun a(o: Boolean?) {
            // A null loading value is ignored rather than treated as false, so the dialog state
            // stays as it was.
            setLoading(o ?: return)
        }
    }

    val messageObserver = SnackbarObserver(0, this)
    val styledMessageObserver = SnackbarObserver(1, this)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is created here, not in onAttach or onCreate, so viewModel must not be
        // read before onActivityCreated runs.
        viewModel = createViewModel()
        viewModel.loading().observe(this, loadingObserver)
        viewModel.message().observe(this, messageObserver)
        viewModel.styledMessage().observe(this, styledMessageObserver)
    }

    override fun onResume() {
        super.onResume()
        updateHeader()
    }
}
