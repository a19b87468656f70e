/*
 * Loads the learning link response over the network into LiveData in the same way as FaqViewModel.
 * Loading is shown during the request, and an offline device gets the no-internet snackbar without
 * a request.
 */
package app.learning

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.core.base.AppViewModel
import app.api.RestApi
import com.pelrania.R
import com.pelrania.model.FilterDataResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class LearningViewModel(application: Application) : AppViewModel(application) {

    /**
     * This must be set before loadLearningLink runs, because the lateinit access throws otherwise.
     */
    @Inject
    lateinit var restApi: RestApi

    private val learningLink = MutableLiveData<FilterDataResponse>()

    val getLearningLink: MutableLiveData<FilterDataResponse>
        get() {
            return learningLink
        }

    fun loadLearningLink() {
        if (isNetworkAvailable()) {
            setLoading(true)
            // The whole response is stored, not a field of it, and any failure shows the generic
            // error message.
            restApi.getLearningLinks("https://service.example/api/Learning/getlearninglink")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally { setLoading(false) }
                .subscribe({
                    getLearningLink.value = it
                    setLoading(false)
                }, {
                    setLoading(false)
                    showSnackbar(R.string.unknown_error)
                })
        } else {
            showSnackbar(R.string.no_internet)
        }
    }
}
