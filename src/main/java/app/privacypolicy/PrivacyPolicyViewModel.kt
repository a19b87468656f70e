/*
 * Fetches the privacy policy and publishes its data through LiveData. It checks connectivity first
 * and raises the loading flag. The request runs on the IO scheduler, and doFinally lowers the
 * flag. Failures show the time-out or unknown-error snackbar.
 */
package app.privacypolicy

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.core.base.AppViewModel
import app.api.RestApi
import com.pelrania.R
import com.pelrania.model.PrivacyPolicyResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.internal.http2.ConnectionShutdownException
import java.net.SocketTimeoutException
import javax.inject.Inject

class PrivacyPolicyViewModel(application: Application) : AppViewModel(application) {
    @Inject
    lateinit var restApi: RestApi

    val privacyPolicyData = MutableLiveData<PrivacyPolicyResponse.Data>()
    private val disposables = CompositeDisposable()

    fun fetchPrivacyPolicy() {
        if (isNetworkAvailable()) {
            setLoading(true)
            disposables.add(restApi.getPrivacyPolicy("https://api.server.example/api/FAQPP/privacypolicy")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally { setLoading(false) }
                .subscribe({ result->

                    privacyPolicyData.value = result.data

                }, { throwable ->
                    setLoading(false)
                    when (throwable) {
                        is SocketTimeoutException, is ConnectionShutdownException -> showSnackbar(R.string.time_out)
                        else -> showSnackbar(R.string.unknown_error)
                    }
                }))
        }
        else {
            // Offline, no request is made and the loading flag stays untouched.
            showSnackbar(R.string.no_internet)
        }
    }

    override fun onCleared() {
        // clear cancels pending requests but keeps the composite usable, unlike dispose.
        disposables.clear()
    }
}
