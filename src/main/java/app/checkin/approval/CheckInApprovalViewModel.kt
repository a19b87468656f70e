/*
 * A ViewModel that runs the check-in approval network requests through the injected RestApi and
 * publishes each result into its own LiveData for the screen to observe. Every public method takes
 * the same path. It checks connectivity, sets the loading state, and runs the request on the io
 * scheduler. It then delivers on the main thread, pushes the response into one LiveData, and maps
 * any error to a time_out or unknown_error snackbar. All subscriptions go into one
 * CompositeDisposable that onCleared releases. restApi must be injected before any request method
 * is called.
 */
package app.checkin.approval

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.core.base.AppViewModel
import app.api.RestApi
import com.pelrania.R
import com.pelrania.model.FilterDataResponse
import com.pelrania.model.IdProofTypeResponse
import com.pelrania.model.PsrParticularDetail
import com.pelrania.model.UserData
import com.pelrania.model.UserRegistrationData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import javax.inject.Inject
import okhttp3.internal.http2.ConnectionShutdownException

class CheckInApprovalViewModel(application: Application) :
    AppViewModel(application) {

    /**
     * Populated by field injection. Every request method reads it, so calling one before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var restApi: RestApi

    /**
     * Receives the whole response from loadCheckinStatus.
     */
    val filterData = MutableLiveData<FilterDataResponse>()


    /**
     * Filled by searchCheckinStatus. It receives null when the response has no data, because of
     * the safe call.
     */
    val psrList = MutableLiveData<List<UserRegistrationData>>()
    /**
     * Holds only the first entry of the details list returned by loadCheckinDetails.
     */
    val particularDetail = MutableLiveData<PsrParticularDetail>()
    /**
     * Only ever set to true, and only when the approval response has resultCode 200.
     */
    val approvalStatus = MutableLiveData<Boolean>()
    /**
     * Filled by searchPsrCheckins. It may receive null, just like psrList.
     */
    val searchResults = MutableLiveData<List<UserRegistrationData>>()
    /**
     * Filled by loadRejectedReasons with its response.
     */
    val idProofTypes = MutableLiveData<IdProofTypeResponse>()
    /**
     * Filled by searchDistributors with its response.
     */
    val distributorFilterData = MutableLiveData<FilterDataResponse>()
    /**
     * Holds every request's subscription, and onCleared disposes them all.
     */
    private val disposable = CompositeDisposable()
    /**
     * Lets each method write `disposable += request`, so every subscription lands in the composite
     * that onCleared disposes.
     */
    private operator fun CompositeDisposable.plusAssign(d: Disposable) { add(d) }

    /**
     * Requests the check-in status with no body and sets loading to false both before and after
     * the call.
     */
    fun loadCheckinStatus() {
        if (isNetworkAvailable()) {
            setLoading(false)
            // subscribeOn(io) moves the request itself onto an io thread wherever it sits in the
            // chain. observeOn(main) puts both callbacks on the main thread.
            disposable +=
                restApi.getCheckinStatus("https://api.example/api/SearchFilter/psrcheckinstatus")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doFinally {
                        // doFinally runs after success, error or disposal, so loading is cleared
                        // on every path.
                        setLoading(false)
                    }
                    .subscribe({

                        filterData.postValue(it)

                    }, {
                        setLoading(false)
                        // A SocketTimeoutException or a ConnectionShutdownException shows
                        // time_out. Every other error, including one thrown inside the success
                        // callback, shows unknown_error.
                        showSnackbar(if (it is SocketTimeoutException || it is ConnectionShutdownException) R.string.time_out else R.string.unknown_error)
                    })
        } else {
            // Offline, no request is made and the loading state is left as it was.
            showSnackbar(R.string.no_internet)
        }
    }


    /**
     * Posts the user data for the approval details and shows loading while the request runs.
     */
    fun loadCheckinDetails(data: UserData) {
        if (isNetworkAvailable()) {
            setLoading(true)
            disposable +=
                restApi.postCheckinDetails(
                    "https://api.example/api/Psr/psrcheckindetailsforapproval",
                    data
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doFinally {
                        setLoading(false)
                    }
                    .subscribe({
                        // Only the first detail is posted. A null data, a null list or an empty
                        // list throws here; RxJava sends that to the error callback below, which
                        // clears loading and shows unknown_error.
                        particularDetail.postValue(it.data!!.psrParticularDetails!![0])

                    }, {
                        setLoading(false)
                        showSnackbar(if (it is SocketTimeoutException || it is ConnectionShutdownException) R.string.time_out else R.string.unknown_error)
                    })
        } else {
            showSnackbar(R.string.no_internet)
        }
    }


    /**
     * Unlike the other methods, the endpoint comes from the caller. The result goes to
     * searchResults, not psrList.
     */
    fun searchPsrCheckins(data: UserData, url: String) {
        if (isNetworkAvailable()) {
            setLoading(false)
            disposable +=
                restApi.postSearchPsrCheckins(url, data)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doFinally {
                        setLoading(false)
                    }
                    .subscribe({

                        // A response with null data posts null, so observers must accept a null
                        // list.
                        searchResults.postValue(it.data?.psrList)

                    }, {
                        setLoading(false)
                        showSnackbar(if (it is SocketTimeoutException || it is ConnectionShutdownException) R.string.time_out else R.string.unknown_error)
                    })
        } else {
            showSnackbar(R.string.no_internet)
        }
    }


    /**
     * Same shape as searchPsrCheckins, but it uses a fixed endpoint, shows loading and writes to
     * psrList.
     */
    fun searchCheckinStatus(data: UserData) {
        if (isNetworkAvailable()) {
            setLoading(true)
            disposable +=
                restApi.postSearchCheckinStatus(
                    "https://api.example/api/Psr/searchpsrcheckindetailstatus",
                    data
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doFinally {
                        setLoading(false)
                    }
                    .subscribe({

                        psrList.postValue(it.data?.psrList)

                    }, {
                        setLoading(false)
                        showSnackbar(if (it is SocketTimeoutException || it is ConnectionShutdownException) R.string.time_out else R.string.unknown_error)
                    })
        } else {
            showSnackbar(R.string.no_internet)
        }
    }

    /**
     * Sends the approval decision in data. Success is reported only through approvalStatus.
     */
    fun submitCheckinApproval(data: UserData) {
        if (isNetworkAvailable()) {
            setLoading(true)
            disposable +=
                restApi.postCheckinApproval(
                    "https://api.example/api/Psr/psrcheckinapproval",
                    data
                ).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doFinally {
                        setLoading(false)
                    }
                    .subscribe({

                        // Any other resultCode, for example 400, posts nothing and shows no
                        // snackbar, so observers see no change.
                        if (it.resultCode == 200)
                            approvalStatus.postValue(true)

                    }, {
                        setLoading(false)
                        showSnackbar(if (it is SocketTimeoutException || it is ConnectionShutdownException) R.string.time_out else R.string.unknown_error)
                    })
        } else {
            showSnackbar(R.string.no_internet)
        }
    }


    /**
     * Fetches the rejected reasons without showing loading.
     */
    fun loadRejectedReasons() {
        if (isNetworkAvailable()) {
            setLoading(false)
            disposable +=
                restApi.getRejectedReasons("https://api.example/api/Psr/checkinrejectedreason")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doFinally {
                        setLoading(false)
                    }
                    .subscribe({

                        // Uses setValue directly rather than postValue. This works because
                        // observeOn puts this callback on the main thread, which setValue
                        // requires.
                        idProofTypes.value = it

                    }, {
                        setLoading(false)
                        showSnackbar(if (it is SocketTimeoutException || it is ConnectionShutdownException) R.string.time_out else R.string.unknown_error)
                    })
        } else {
            showSnackbar(R.string.no_internet)
        }
    }

    /**
     * Posts the user data to the distributor filter endpoint and shows loading during the call.
     */
    fun searchDistributors(data: UserData) {
        if (isNetworkAvailable()) {
            setLoading(true)
            disposable +=
                restApi.postSearchDistributors(
                    "https://api.example/api/SearchFilter/distributor",
                    data
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doFinally {
                        setLoading(false)
                    }
                    .subscribe({

                        distributorFilterData.postValue(it)

                    }, {
                        // This handler does not clear loading itself; doFinally does.
                        showSnackbar(if (it is SocketTimeoutException || it is ConnectionShutdownException) R.string.time_out else R.string.unknown_error)
                    })
        } else {
            showSnackbar(R.string.no_internet)
        }
    }

    /**
     * Disposes the stored subscriptions so no callback runs after the ViewModel is cleared.
     */
    override fun onCleared() {
        // A disposed CompositeDisposable also disposes anything added later straight away, so a
        // request started after this never delivers.
        disposable.dispose()
    }
}
