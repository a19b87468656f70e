/*
 * Fetches the FAQ list over the network and exposes it as LiveData, with loading state and
 * snackbar errors going through the base view model. No request is made while the network is
 * unavailable, and the pending request is cleared along with the view model.
 */
package app.faq

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.core.base.AppViewModel
import app.api.RestApi
import com.pelrania.R
import com.pelrania.model.FaqList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import javax.inject.Inject
import okhttp3.internal.http2.ConnectionShutdownException

class FaqViewModel(application: Application) : AppViewModel(application) {

    @Inject
    lateinit var restApi: RestApi

    private val faqList = MutableLiveData<List<FaqList>>()
    private val disposables = CompositeDisposable()

    val getFaqList: MutableLiveData<List<FaqList>>
        get() {
            return faqList
        }

    fun loadFaqs() {
        if (isNetworkAvailable()) {
            setLoading(true)
            // The request runs on the io scheduler and its result arrives on the main thread,
            // which setting a LiveData value needs.
            disposables.add(restApi.getFaqUrls("https://service.example/api/FAQPP/faqurl")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally { setLoading(false) }
                .subscribe({
                    // A response with null data sets the value to null.
                    getFaqList.value = it.data?.faqData
                }, {
                    setLoading(false)
                    // Timeouts and dropped connections get the time-out message, and every other
                    // error gets the generic one.
                    if (it is SocketTimeoutException || it is ConnectionShutdownException) {
                        showSnackbar(R.string.time_out)
                    } else {
                        showSnackbar(R.string.unknown_error)
                    }
                }))
        } else {
            showSnackbar(R.string.no_internet)
        }
    }

    override fun onCleared() {
        disposables.clear()
    }
}
