/*
 * Runs the lifecycle management screen's network calls. Each load method checks connectivity,
 * posts the given UserData to one endpoint through the injected RestApi, and publishes the answer
 * into one MutableLiveData for observers. Requests run on the io scheduler and deliver on the main
 * thread. On failure, each method shows a timeout or a generic snackbar. All subscriptions share
 * one CompositeDisposable that onCleared disposes, so no callback writes to LiveData after the
 * ViewModel is cleared.
 */
package app.lifecycle

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.core.base.AppViewModel
import app.api.RestApi
import com.pelrania.R
import com.pelrania.model.IdProofTypeResponse
import com.pelrania.model.PsrParticularDetail
import com.pelrania.model.PsrRegistrationResponse
import com.pelrania.model.UserData
import com.pelrania.model.UserRegistrationData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import javax.inject.Inject
import okhttp3.internal.http2.ConnectionShutdownException

class LifeCycleViewModel(application: Application) : AppViewModel(application) {

    /**
     * Must be injected before any load method runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var restApi: RestApi
    private val disposable = CompositeDisposable()
    /**
     * Lets each request be added with +=; being private, the operator applies only inside this
     * class.
     */
    private operator fun CompositeDisposable.plusAssign(d: Disposable) { add(d) }
    val registeredPsrList = MutableLiveData<List<UserRegistrationData>>()
    val idProofTypes = MutableLiveData<IdProofTypeResponse>()
    val psrParticularDetail = MutableLiveData<PsrParticularDetail>()
    /**
     * Written by takeLastAction with the whole response, message included.
     */
    val lastActionResult = MutableLiveData<PsrRegistrationResponse>()

    fun loadRegisteredPsrs(userData: UserData) {
        // Without a connection no request starts, the loading state is left as it was, and only
        // the no_internet snackbar shows.
        if (isNetworkAvailable()) {
            setLoading(false)
            // Every started request is kept here, so onCleared disposes all of them.
            disposable += restApi.postRegisteredPsrList(
                "https://server.example/api/LifecycleManagement/registeredpsrlist",
                userData
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally { setLoading(false) }.subscribe(
                    {
                        // A null data publishes null instead of failing.
                        registeredPsrList.value = it.data?.psrList
                    },
                    {
                        setLoading(false)
                        // For example, a SocketTimeoutException shows time_out, while any other
                        // exception type shows unknown_error.
                        showSnackbar(
                            if (it is SocketTimeoutException || it is ConnectionShutdownException)
                                R.string.time_out else R.string.unknown_error
                        )

                    }
                )
        } else showSnackbar(R.string.no_internet)
    }

    fun loadPsrDetails(userData: UserData) {
        if (isNetworkAvailable()) {
            setLoading(true)
            // subscribeOn affects the upstream wherever it sits in the chain, so the call runs on
            // io, while observeOn delivers results on the main thread, where setting
            // LiveData.value is allowed.
            disposable += restApi.postPsrDetails(
                "https://server.example/api/LifecycleManagement/psrdetailsforlifecyclemanagement",
                userData
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally { setLoading(false) }.subscribe(
                    {
                        // Publishes only the first detail; a null data, a null list or an empty
                        // list throws here instead of publishing anything.
                        psrParticularDetail.value = it.data!!.psrParticularDetails!![0]
                    },
                    {
                        setLoading(false)
                        showSnackbar(
                            if (it is SocketTimeoutException || it is ConnectionShutdownException)
                                R.string.time_out else R.string.unknown_error
                        )

                    }
                )
        } else showSnackbar(R.string.no_internet)
    }

    fun takeLastAction(userData: UserData) {
        if (isNetworkAvailable()) {
            // The doFinally below clears this again on success, on error or on disposal.
            setLoading(true)
            disposable += restApi.postTakeLastAction(
                "https://server.example/api/LifecycleManagement/takelastaction",
                userData
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally { setLoading(false) }.subscribe(
                    {
                        lastActionResult.value = it
                    },
                    {
                        setLoading(false)
                        showSnackbar(
                            if (it is SocketTimeoutException || it is ConnectionShutdownException)
                                R.string.time_out else R.string.unknown_error
                        )

                    }
                )
        } else showSnackbar(R.string.no_internet)
    }

    override fun onCleared() {
        // Cancels every request still running; a disposed CompositeDisposable also disposes
        // anything added to it later.
        disposable.dispose()
    }


    fun updateLifecycleStatus(userData: UserData) {
        if (isNetworkAvailable()) {
            setLoading(true)
            disposable += restApi.postLifecycleStatus(
                "https://server.example/api/LifecycleManagement/lifecyclemanagementstatus",
                userData
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally { setLoading(false) }.subscribe(
                    {
                        // The status response goes into idProofTypes, so observers of that
                        // LiveData receive it.
                        idProofTypes.value = it
                    },
                    {
                        setLoading(false)
                        showSnackbar(
                            if (it is SocketTimeoutException || it is ConnectionShutdownException)
                                R.string.time_out else R.string.unknown_error
                        )

                    }
                )
        } else showSnackbar(R.string.no_internet)

    }
}
