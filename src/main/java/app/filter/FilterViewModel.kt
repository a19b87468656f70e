package app.filter

import android.app.Application
import app.core.base.AppViewModel
import app.core.network.RestApi
import com.pelrania.R
import com.pelrania.model.FilterDataResponse
import com.pelrania.model.UserData
import i.o.q
import javax.inject.Inject

/**
 * Responses are routed by exact URL: postFilterData fills the distributor, TDM and CE territory
 * holders, and loadFilterData fills the route type and PSR status holders.
 */
class FilterViewModel(app: Application) : AppViewModel(app) {
    @Inject
    lateinit var restApi: RestApi

    val ceTerritoryData = q<FilterDataResponse>()
    val distributorData = q<FilterDataResponse>()
    val routeTypeData = q<FilterDataResponse>()
    val psrStatusData = q<FilterDataResponse>()
    val tdmTerritoryData = q<FilterDataResponse>()

    fun postFilterData(
            url: String,
            userData: UserData
    ) {
        // With no network, no request is sent, loading is never switched on, and only the
        // no-internet message is shown.
        if (isNetworkAvailable()) {
            setLoading(true)
            // A URL that matches none of the three strings below leaves every holder unchanged,
            // even when the request succeeds.
            restApi.postFilter(url, userData)
                    .a(k.b.j.a.a.a())
                    .b(k.b.p.b.a())
                    .a { setLoading(false) }
                    .a(
                            { filterData ->
                                // The requested endpoint decides which data holder receives the response
                                when (url) {
                                    "https://api.server.example/api/SearchFilter/distributor" -> {
                                        distributorData.a(filterData)
                                    }
                                    "https://api.server.example/api/SearchFilter/tdmterritory" -> {
                                        tdmTerritoryData.a(filterData)
                                    }
                                    "https://api.server.example/api/SearchFilter/ceterritory" -> {
                                        ceTerritoryData.a(filterData)
                                    }
                                }
                            },
                            { showSnackbar(R.string.unknown_error) }
                    )
        } else {
            showSnackbar(R.string.no_internet)
        }
    }

    fun loadFilterData(
            url: String
    ) {
        if (isNetworkAvailable()) {
            setLoading(true)
            // Only the routetype and psrstatus URLs reach a holder. Any other URL is requested,
            // but its response is ignored.
            restApi.getFilter(url)
                    .a(k.b.j.a.a.a())
                    .b(k.b.p.b.a())
                    .a { setLoading(false) }
                    .a(
                            { filterData ->
                                when (url) {
                                    "https://api.server.example/api/SearchFilter/routetype" -> {
                                        routeTypeData.a(filterData)
                                    }
                                    "https://api.server.example/api/SearchFilter/psrstatus" -> {
                                        psrStatusData.a(filterData)
                                    }
                                }
                            },
                            {
                                setLoading(false)
                                showSnackbar(R.string.unknown_error)
                            }
                    )
        } else {
            showSnackbar(R.string.no_internet)
        }
    }

}
