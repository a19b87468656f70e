/*
 * Fetches the user's bell notifications and reports them as read through RestApi, keeping the
 * loaded list in a LiveData the fragment observes. Each call first checks the network and raises
 * the loading flag. It then runs the request on an io thread and delivers the result or error on
 * the main thread. Errors become snackbar messages rather than exceptions, and every subscription
 * goes into one CompositeDisposable that onCleared empties.
 */
package app.bell.notification

import android.app.Application
import app.api.RestApi
import app.core.base.AppViewModel
import com.pelrania.R
import com.pelrania.model.BellNotificationResponse
import com.pelrania.model.PsrRegistrationResponse
import com.pelrania.model.UserData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import java.net.SocketTimeoutException
import okhttp3.internal.http2.ConnectionShutdownException

class BellNotificationViewModel(app: Application) : AppViewModel(app) {

    /**
     * Must be injected before either load method runs, since reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var restApi: RestApi

    private val disposables = CompositeDisposable()
    //  notification list LiveData
    val notifications = MutableLiveData<List<BellNotificationResponse.NotificationData>>()

    /**
     *  get BellNotifications
     */
    fun loadNotifications(userData: UserData) {
        if (isNetworkAvailable()) {
            // The doFinally below lowers the flag again after success, error or disposal.
            setLoading(true)
            // Every subscription is kept, so onCleared disposes each one still running.
            disposables.add(restApi.getBellNotificationData("https://api.example/api/BellNotification/bellnotificationdata", userData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally { setLoading(false) }
                .subscribe( { response ->
                    notifications.setValue(response!!.data?.bellNotificationDetails)
                }) { ex ->
                    setLoading(false)
                    // Both timeout-like failures, a socket timeout and a shut-down HTTP/2
                    // connection, share the time_out message, and anything else gets
                    // unknown_error.
                    when (ex) {
                        is SocketTimeoutException -> {
                            showSnackbar(R.string.time_out)
                        }
                        is ConnectionShutdownException -> {
                            showSnackbar(R.string.time_out)
                        }
                        else -> {
                            //  unknown error
                            showSnackbar(R.string.unknown_error)
                        }
                    }
                })
        } else {
            //  internet not available
            showSnackbar(R.string.no_internet)
        }
    }

    /**
     * updateReadFlag
     */
    fun updateReadFlag(userData: UserData){
        if (isNetworkAvailable()) {
            setLoading(false)
            // The response goes to EmptyResponseConsumer, so a success changes no state and only
            // failures are visible to the user.
            disposables.add(restApi.updateBellNotificationReadFlag("https://api.example/api/BellNotification/updatebellnotificatiionreadflag", userData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally { setLoading(false) }
                .subscribe( EmptyResponseConsumer,
                     { ex ->
                    setLoading(false)
                    // Unlike loadNotifications, a ConnectionShutdownException here falls to
                    // unknown_error, because only the socket timeout is matched below.
                    when (ex) {
                        is SocketTimeoutException -> {
                            showSnackbar(R.string.time_out)
                        }
                        else -> {
                            //  unknown error
                            showSnackbar(R.string.unknown_error)
                        }
                    }
                }))
        } else {
            //  internet not available
            showSnackbar(R.string.no_internet)
        }
    }

    //  the response of the read flag update is ignored
    private object EmptyResponseConsumer: Consumer<PsrRegistrationResponse> {
        override fun accept(response: PsrRegistrationResponse?) {
        }
    }

    /**
     * dispose subscribed objects
     */
    override fun onCleared() {
        // clear disposes every pending request and leaves the container usable, so a late response
        // can no longer post to notifications.
        disposables.clear()
    }
}
