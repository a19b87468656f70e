/*
 * Fetches announcement data through RestApi with RxJava and hands the results to the screen
 * through LiveData fields. Each public method first checks connectivity and, when offline, shows a
 * no-internet snackbar instead of calling. Otherwise it subscribes on the io scheduler, observes
 * on the main thread and keeps the subscription in one shared CompositeDisposable. Errors become
 * snackbars, and a timeout gets its own message everywhere except in loadFilterData. All pending
 * calls are disposed when the ViewModel is cleared.
 */
package announcement.list

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.core.base.AppViewModel
import app.api.RestApi
import com.pelrania.R
import com.pelrania.model.AnnouncementResponse
import com.pelrania.model.FilterDataResponse
import com.pelrania.model.PsrRegistrationResponse
import com.pelrania.model.UserData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import javax.inject.Inject

class AnnouncementViewModel(application: Application) : AppViewModel(application) {

    /**
     * The injector must set this before any fetch method runs, or the lateinit access throws.
     */
    @Inject
    lateinit var restApi: RestApi

    /**
     * Both filter LiveData fields are fed by loadFilterData, which picks one by the URL it
     * requested.
     */
    val announcementTypesLiveData = MutableLiveData<FilterDataResponse>()
    val monthLiveData = MutableLiveData<FilterDataResponse>()
    val announcementLiveData = MutableLiveData<AnnouncementResponse>()
    /**
     * Holds only the suggestion texts taken from an autocomplete response, not the response
     * itself.
     */
    val autoCompleteLiveData = MutableLiveData<List<String>>()
    private val disposables = CompositeDisposable()

    fun fetchAutoCompleteSuggestions(params: UserData) {
        if (isNetworkAvailable()) {
            setLoading(false)
            disposables.add(restApi.autoCompleteSuggestions(
                "https://backend.example/api/Announcements/autocompletetext",
                params
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally {
                    setLoading(false)
                }
                .subscribe({ response ->
                    if (response.resultCode != null && response.resultCode == 200) {
                        // Reached only for resultCode 200; any other code leaves
                        // autoCompleteLiveData unchanged and shows nothing.
                        val suggestion = mutableListOf<String>()
                        response.data!!.suggestionList
                            .forEach {
                                suggestion.add(it.autoCompleteText)
                            }
                        // Setting value directly rather than posting is allowed here because
                        // results are observed on the main thread.
                        autoCompleteLiveData.value = suggestion
                    }
                }, {
                    setLoading(false)
                    if (it is SocketTimeoutException) {
                        showSnackbar(R.string.time_out)
                    } else showSnackbar(R.string.unknown_error)
                }))
        } else showSnackbar(R.string.no_internet)
    }

    /**
     * The caller picks the endpoint through url. This is the only fetch that turns the loading
     * indicator on, and doFinally turns it off whether the call succeeds or fails.
     */
    fun loadAnnouncements(params: UserData, url: String) {
        if (isNetworkAvailable()) {
            setLoading(true)
            disposables.add(restApi.announcements(url, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally {
                    setLoading(false)
                }
                .subscribe({ response ->
                    announcementLiveData.postValue(response)
                }, {
                    setLoading(false)
                    if (it is SocketTimeoutException) {
                        showSnackbar(R.string.time_out)
                    } else showSnackbar(R.string.unknown_error)
                }))
        } else showSnackbar(R.string.no_internet)
    }

    /**
     * The reply is discarded by EmptyResponseConsumer, so the user only hears about failures, as
     * snackbars.
     */
    fun markAsRead(params: UserData) {
        if (isNetworkAvailable()) {
            setLoading(false)
            disposables.add(restApi.markAsRead(
                "https://backend.example/api/Announcements/updateannouncementreadflag",
                params
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally {
                    setLoading(false)
                }
                .subscribe(EmptyResponseConsumer, {
                    setLoading(false)
                    if (it is SocketTimeoutException) {
                        showSnackbar(R.string.time_out)
                    } else showSnackbar(R.string.unknown_error)
                }))
        } else showSnackbar(R.string.no_internet)
    }

    /**
     * The result is routed by an exact match on url; any other url is fetched, but its result is
     * dropped.
     */
    fun loadFilterData(url: String) {
        if (isNetworkAvailable()) {
            setLoading(false)
            disposables.add(restApi.filterData(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally {
                    setLoading(false)
                }
                .subscribe({ response ->
                    when (url) {
                        "https://backend.example/api/Announcements/monthmaster" -> {
                            monthLiveData.postValue(response)
                        }
                        "https://backend.example/api/Announcements/announcementstype" -> {
                            announcementTypesLiveData.postValue(response)
                        }

                    }
                }, {
                    // Unlike the other calls, a timeout here gets the generic error message.
                    setLoading(false)
                    showSnackbar(R.string.unknown_error)
                }))
        } else showSnackbar(R.string.no_internet)
    }

    /**
     * Consumer that ignores the response.
     */
    private object EmptyResponseConsumer : Consumer<PsrRegistrationResponse> {
        @Throws(Exception::class)
        override fun accept(psrRegistrationResponse: PsrRegistrationResponse) {}
    }

    override fun onCleared() {
        // clear disposes every tracked call so no result arrives after the ViewModel is gone, and
        // it keeps the container usable.
        disposables.clear()
    }
}
