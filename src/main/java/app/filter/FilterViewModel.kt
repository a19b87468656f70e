/*
 * Fetches search-filter lists from the backend and publishes each response into the LiveData that
 * matches the requested endpoint URL. postFilterData sends user data and fills the distributor,
 * TDM and CE territory holders, while loadFilterData issues a plain fetch and fills the route type
 * and PSR status holders. When offline, both methods skip the request and show a no-internet
 * snackbar. Otherwise they set the shared loading flag around the call and show an unknown-error
 * snackbar on failure.
 */
package app.filter

import android.app.Application
import app.core.base.AppViewModel
import app.api.RestApi
import com.pelrania.R
import com.pelrania.model.FilterDataResponse
import com.pelrania.model.UserData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class FilterViewModel(app: Application) : AppViewModel(app) {
    @Inject
    lateinit var restApi: RestApi

    /**
     * Each holder is written only by the method whose URL branch names it, and none is cleared
     * before a new response arrives.
     */
    val ceTerritoryData = MutableLiveData<FilterDataResponse>()
    val distributorData = MutableLiveData<FilterDataResponse>()
    val routeTypeData = MutableLiveData<FilterDataResponse>()
    val psrStatusData = MutableLiveData<FilterDataResponse>()
    val tdmTerritoryData = MutableLiveData<FilterDataResponse>()

    fun postFilterData(
            url: String,
            userData: UserData
    ) {
        if (isNetworkAvailable()) {
            setLoading(true)
            // Network work runs on the io scheduler and results arrive on the main thread;
            // doFinally resets the loading flag after either success or error.
            restApi.postFilter(url, userData)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doFinally { setLoading(false) }
                    .subscribe(
                            { filterData ->
                                // The requested endpoint decides which data holder receives the response
                                when (url) {
                                    "https://backend.example/api/SearchFilter/distributor" -> {
                                        // URLs are compared as exact strings, so a URL that
                                        // matches no branch still completes the request but posts
                                        // nothing.
                                        distributorData.postValue(filterData)
                                    }
                                    "https://backend.example/api/SearchFilter/tdmterritory" -> {
                                        tdmTerritoryData.postValue(filterData)
                                    }
                                    "https://backend.example/api/SearchFilter/ceterritory" -> {
                                        ceTerritoryData.postValue(filterData)
                                    }
                                }
                            },
                            { showSnackbar(R.string.unknown_error) }
                    )
        } else {
            // When offline, no request is made and the loading flag is left untouched.
            showSnackbar(R.string.no_internet)
        }
    }

    fun loadFilterData(
            url: String
    ) {
        if (isNetworkAvailable()) {
            setLoading(true)
            restApi.getFilter(url)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doFinally { setLoading(false) }
                    .subscribe(
                            { filterData ->
                                when (url) {
                                    "https://backend.example/api/SearchFilter/routetype" -> {
                                        routeTypeData.postValue(filterData)
                                    }
                                    "https://backend.example/api/SearchFilter/psrstatus" -> {
                                        psrStatusData.postValue(filterData)
                                    }
                                }
                            },
                            {
                                // doFinally also clears the loading flag, so on error
                                // setLoading(false) is called twice.
                                setLoading(false)
                                showSnackbar(R.string.unknown_error)
                            }
                    )
        } else {
            showSnackbar(R.string.no_internet)
        }
    }

}
