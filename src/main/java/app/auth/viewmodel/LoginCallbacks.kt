package app.auth.viewmodel

import com.pelrania.R
import com.pelrania.model.LoginResponse
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.net.SocketTimeoutException
import okhttp3.internal.http2.ConnectionShutdownException

/** Hides the loading dialog when a login request ends. */
class HideProgressAction(private val viewModel: LoginViewModel) : Action {
    /**
     * LoginErrorConsumer hides the loading itself, so the error path does not rely on this action.
     */
    override fun run() = viewModel.setLoading(false)
}

/** Hands the login answer to the screen. */
class LoginResponseConsumer(private val viewModel: LoginViewModel) : Consumer<LoginResponse> {
    /**
     * postValue may be called from a background thread. If values come faster than the main thread
     * takes them, only the last one is delivered.
     */
    override fun accept(response: LoginResponse) = viewModel.loginResponse.postValue(response)
}

/** Tells a time-out apart from any other failure of the login request. */
class LoginErrorConsumer(private val viewModel: LoginViewModel) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        viewModel.setLoading(false)
        // OkHttp's HTTP/2 connection shutdown is reported as a time-out too.
        if (throwable is SocketTimeoutException || throwable is ConnectionShutdownException) {
            viewModel.showSnackbar(R.string.time_out)
        } else {
            viewModel.showSnackbar(R.string.unknown_error)
        }
    }
}
