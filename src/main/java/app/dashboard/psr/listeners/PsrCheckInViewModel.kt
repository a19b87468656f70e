/*
 * Loads a PSR's check-in details and submits check-in data through RestApi, then hands the results
 * to observers through LiveData. Each public call first checks connectivity and raises the loading
 * flag. It then runs the request on the IO scheduler, delivers the result on the main thread, and
 * lowers the flag in doFinally. Every subscription goes through the disposable setter, so it lands
 * in the composite that onCleared disposes. Errors become snackbars: timeouts and connection
 * shutdowns show the time-out text, and anything else shows the unknown-error text.
 */
package app.dashboard.psr.listeners

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.core.base.AppViewModel
import app.api.RestApi
import com.pelrania.R
import com.pelrania.model.NotificationCountResponse
import com.pelrania.model.PsrParticularDetail
import com.pelrania.model.PsrRegistrationResponse
import com.pelrania.model.UserData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody
import okhttp3.internal.http2.ConnectionShutdownException
import java.net.SocketTimeoutException
import javax.inject.Inject

class PsrCheckInViewModel(application: Application) : AppViewModel(application) {
    @Inject
    lateinit var restApi: RestApi

    /**
     * This holds the latest request; each one assigned is also added to disposables, which
     * onCleared disposes.
     */
    private val disposables = CompositeDisposable()
    /**
     * Assigning a new request does not dispose the one it replaces; both stay in the composite
     * until onCleared, and assigning null adds nothing.
     */
    private var disposable: Disposable? = null
        set(value) { field = value; value?.let { disposables.add(it) } }
    val registrationResult = MutableLiveData<PsrRegistrationResponse>()
    val particularDetail = MutableLiveData<PsrParticularDetail>()
    val notificationCount = MutableLiveData<NotificationCountResponse.NotificationCount>()

    /**
     * Only the first entry of psrParticularDetails is posted, so a null data, a null list or an
     * empty list throws inside the success handler.
     */
    fun loadPsrDetails(userData: UserData) {
        if (isNetworkAvailable()){
            setLoading(true)
            disposable = restApi.getPsrDetailsForCheckIn("https://api.server.example/api/Psr/psrdetailsforcheckin", userData)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doFinally { setLoading(false) }
                    .subscribe({ result->

                        particularDetail.postValue(result.data!!.psrParticularDetails!![0])

                    }, { throwable ->
                    setLoading(false)
                    // A time-out or shutdown of the HTTP/2 connection gets its own message so the
                    // user can tell it apart from other failures.
                    when (throwable) {
                        is SocketTimeoutException, is ConnectionShutdownException -> showSnackbar(R.string.time_out)
                        else -> showSnackbar(R.string.unknown_error)
                    }
                })
        }
        else {
            // Offline, no request is made and the loading flag is never raised.
            showSnackbar(R.string.no_internet)
        }
    }

    /**
     * Disposing the composite stops pending requests from posting into LiveData after the
     * ViewModel ends, and any disposable added later is disposed at once.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Sends the multipart check-in body and publishes the response only when the server reports
     * success.
     */
    fun savePsrCheckIn(bodyData: MultipartBody) {
        if (isNetworkAvailable()){
            setLoading(true)
            disposable = restApi.savePsrCheckInData("https://api.server.example/api/Psr/savepsrcheckindata", bodyData)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doFinally { setLoading(false) }
                    .subscribe({ serviceResponse->
                        serviceResponse.let {
                            // Any resultCode other than 200 is dropped silently: for example, 400
                            // posts nothing and shows no snackbar.
                            if (it.resultCode != null && it.resultCode == 200) {
                                registrationResult.postValue(serviceResponse)
                            }
                        }
                    }, { throwable ->
                        setLoading(false)
                        when (throwable) {
                            is SocketTimeoutException, is ConnectionShutdownException -> showSnackbar(R.string.time_out)
                            else -> showSnackbar(R.string.unknown_error)
                        }
                    })
        }
        else {
            showSnackbar(R.string.no_internet)
        }
    }
}
