/*
 * Runs the network calls for the PSR screens. Each public request method first checks
 * connectivity. If the device is online, it sends one request through restApi on an io thread and
 * hands the response, on the main thread, to one of the MutableLiveData fields that views observe.
 * Most methods turn a loading flag on before the request and off in doFinally. Most map a socket
 * timeout or a shut-down connection to the time_out snackbar and any other error to unknown_error,
 * and no network gives a no_internet snackbar with no request sent. Every subscription joins one
 * CompositeDisposable, which onCleared clears, so no result is delivered after that.
 */
package app.dashboard.registration.listeners

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.api.RestApi
import app.core.base.AppViewModel
import com.pelrania.R
import com.pelrania.model.DeActivePsrResponse
import com.pelrania.model.IdProofTypeResponse
import com.pelrania.model.LogoutResponse
import com.pelrania.model.NotificationCountResponse
import com.pelrania.model.PsrMobileValidationsRequest
import com.pelrania.model.PsrMobileValidationsResponse
import com.pelrania.model.PsrParticularDetail
import com.pelrania.model.PsrRegistrationResponse
import com.pelrania.model.ReAssignDetailResponse
import com.pelrania.model.ReAssignResponse
import com.pelrania.model.StatusCountResponse
import com.pelrania.model.UserData
import com.pelrania.model.UserRegistrationData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import javax.inject.Inject
import okhttp3.MultipartBody
import okhttp3.internal.http2.ConnectionShutdownException

/**
 * Each request method calls isNetworkAvailable and showSnackbar from AppViewModel, and the
 * Application goes straight to that base.
 */
class PsrViewModel(application: Application) : AppViewModel(application) {

    /**
     * Every request method reads this, so it has to be injected before the first call; reading a
     * lateinit property earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var restApi: RestApi
    /**
     * Holds the subscription of the most recent request. Each call below assigns it again, which
     * also adds it to disposables, and onCleared disposes them all.
     */
    private val disposables = CompositeDisposable()
    /**
     * Assigning a new request does not dispose the previous one, so two overlapping calls both run
     * and both can publish; only the last is kept here.
     */
    private var disposable: Disposable? =
        null
        set(value) { field = value; value?.let { disposables.add(it) } }

    /**
     * Filled by fetchPsrList with the server list as it comes, which can be null when the response
     * has no data.
     */
    val psrList = MutableLiveData<List<UserRegistrationData>?>()
    /**
     * Filled only by searchPsr, so search results never overwrite the list in psrList.
     */
    val filteredPsrList = MutableLiveData<List<UserRegistrationData>?>()
    val idProofList = MutableLiveData<List<IdProofTypeResponse.IdProofList>?>()
    val psrMobValidate = MutableLiveData<PsrMobileValidationsResponse.PsrMobValidateItem?>()
    val otp = MutableLiveData<String?>()
    /**
     * Only ever set to true, and only by uploadPsrDocument on result code 200; observers never see
     * false from this class.
     */
    val registrationSuccess = MutableLiveData<Boolean>()
    val statusCount = MutableLiveData<StatusCountResponse>()
    val psrDetail = MutableLiveData<PsrParticularDetail?>()
    val pendingPsrDetail = MutableLiveData<PsrParticularDetail?>()
    /**
     * Shared by both save methods, so an observer cannot tell which of the two produced a value.
     */
    val registrationResponse = MutableLiveData<PsrRegistrationResponse>()
    val rejectReasons = MutableLiveData<IdProofTypeResponse>()
    val reAssignList = MutableLiveData<List<ReAssignResponse.ReAssignData>?>()
    val reAssignDetail = MutableLiveData<ReAssignDetailResponse.ReAssignDetailData?>()
    val reassignReasons = MutableLiveData<IdProofTypeResponse>()
    val deactivePsr = MutableLiveData<DeActivePsrResponse>()
    val rejectPsrDetail = MutableLiveData<PsrParticularDetail?>()
    val logoutResponse = MutableLiveData<LogoutResponse>()
    val notificationCount = MutableLiveData<NotificationCountResponse.NotificationCount?>()

    fun validatePsrMobile(psrMobile: PsrMobileValidationsRequest) {
        if (isNetworkAvailable()) {
            setLoading(true)
            // subscribeOn places the request on the io scheduler wherever it sits in the chain,
            // while observeOn makes doFinally and both callbacks run on the main thread, where
            // setting value directly is allowed.
            disposable = restApi.validatePsrMobile("https://portal.example/api/Psr/validationpsrmobile", psrMobile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally { setLoading(false) }
                .subscribe({
                    // A null data, a null list or an empty list publishes null.
                    psrMobValidate.value = it.data?.psrMobValidate?.getOrNull(0)
                }, {
                    // Runs along with doFinally, so the flag is set to false twice on an error;
                    // both calls leave the same end state.
                    setLoading(false)
                    // Only these two exception types count as a timeout; an HTTP error or a parse
                    // failure reaches unknown_error.
                    if (it is SocketTimeoutException || it is ConnectionShutdownException) {
                        showSnackbar(R.string.time_out)
                    } else showSnackbar(R.string.unknown_error)
                })
        } else showSnackbar(R.string.no_internet)
    }

    fun fetchPsrParticularDetails(userParticular: UserData) {
        if (isNetworkAvailable()) {
            setLoading(true)
            // The result is read from the first entry of psrParticularDetails, so extra entries
            // are ignored.
            disposable =
                restApi.fetchPsrParticularDetails("https://portal.example/api/Psr/psrticularpsrdetails", userParticular)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doFinally { setLoading(false) }
                    .subscribe({
                        // A null data, a null list or an empty list publishes null.
                        psrDetail.value = it.data?.psrParticularDetails?.firstOrNull()
                    }, {
                        setLoading(false)
                        if (it is SocketTimeoutException || it is ConnectionShutdownException) {
                            showSnackbar(R.string.time_out)
                        } else showSnackbar(R.string.unknown_error)
                    })
        } else showSnackbar(R.string.no_internet)
    }

    fun fetchStatusCount(data: UserData) {
        if (isNetworkAvailable()) {
            setLoading(false)
            disposable = restApi.fetchStatusCount("https://portal.example/api/Psr/Psrstatuscoutreport", data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally { setLoading(false) }
                .subscribe({
                    // The whole response is published, with no check of its result code.
                    statusCount.value = it
                }, {
                    setLoading(false)
                    if (it is SocketTimeoutException || it is ConnectionShutdownException) {
                        showSnackbar(R.string.time_out)
                    } else showSnackbar(R.string.unknown_error)
                })
        } else showSnackbar(R.string.no_internet)
    }

    fun fetchDeactivePsrList(data: UserData) {
        if (isNetworkAvailable()) {
            // Sets no loading flag, so the screen shows no progress while this list loads.
            disposable = restApi.fetchDeactivePsrList("https://portal.example/api/ReAssign/deactivepsrlist", data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // orEmpty turns a missing list into an empty one, so observers get an empty
                    // list, not null, when data or reAssignData is absent. postValue delivers on a
                    // later main-loop pass, and if two results are posted before it runs, only the
                    // second reaches observers.
                    reAssignList.postValue(it.data?.reAssignData.orEmpty())
                }, {
                    if (it is SocketTimeoutException || it is ConnectionShutdownException) {
                        showSnackbar(R.string.time_out)
                    } else showSnackbar(R.string.unknown_error)
                })
        } else showSnackbar(R.string.no_internet)
    }

    /**
     * Publishes the first reassign detail entry, or null for a null or empty list.
     */
    fun fetchDeactivePsrDetails(data: UserData) {
        if (isNetworkAvailable()) {
            // Sets no loading flag, unlike most requests here.
            disposable = restApi.fetchDeactivePsrDetails("https://portal.example/api/ReAssign/deactivepsrdetails", data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    reAssignDetail.value = it.data?.reAssignDetailData?.firstOrNull()
                }, {
                    if (it is SocketTimeoutException || it is ConnectionShutdownException) {
                        showSnackbar(R.string.time_out)
                    } else showSnackbar(R.string.unknown_error)
                })
        } else showSnackbar(R.string.no_internet)
    }

    fun fetchPendingPsrDetails(data: UserData) {
        if (isNetworkAvailable()) {
            setLoading(true)
            // Same first-entry rule as fetchPsrParticularDetails, but the result goes to
            // pendingPsrDetail, so both screens can observe their own value.
            disposable =
                restApi.fetchPendingPsrDetails("https://portal.example/api/Psr/psrdetailsforapprovalpending", data)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doFinally { setLoading(false) }
                    .subscribe({
                        pendingPsrDetail.value = it.data?.psrParticularDetails?.firstOrNull()
                    }, {
                        setLoading(false)

                    })
        } else showSnackbar(R.string.no_internet)
    }

    fun fetchRejectPsrDetails(data: UserData) {
        if (isNetworkAvailable()) {
            setLoading(true)
            // Calls the same restApi method as fetchPsrParticularDetails with a different URL, and
            // publishes into rejectPsrDetail.
            disposable =
                restApi.fetchPsrParticularDetails("https://portal.example/api/Psr/psrdetailsforreject", data)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doFinally { setLoading(false) }
                    .subscribe({
                        rejectPsrDetail.value = it.data?.psrParticularDetails?.firstOrNull()
                    }, {
                        setLoading(false)
                        if (it is SocketTimeoutException || it is ConnectionShutdownException) {
                            showSnackbar(R.string.time_out)
                        } else showSnackbar(R.string.unknown_error)
                    })
        } else showSnackbar(R.string.no_internet)
    }

    fun fetchIdProofTypes() {
        if (isNetworkAvailable()) {
            setLoading(true)
            disposable = restApi.fetchIdProofTypes("https://portal.example/api/useridentity/idprooftype")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally { setLoading(false) }
                .subscribe({
                    // Publishes the list as given; a missing data yields null and an empty list
                    // stays empty.
                    idProofList.value = it.data?.idProofList
                }, {
                    setLoading(false)
                    if (it is SocketTimeoutException || it is ConnectionShutdownException) {
                        showSnackbar(R.string.time_out)
                    } else showSnackbar(R.string.unknown_error)
                })
        } else showSnackbar(R.string.no_internet)
    }

    fun fetchRejectReasons() {
        if (isNetworkAvailable()) {
            setLoading(false)
            disposable = restApi.fetchRejectReasons("https://portal.example/api/Psr/regirejectedreason")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally { setLoading(false) }
                .subscribe({
                    // postValue rather than a direct set, so delivery waits for a later main-loop
                    // pass even though this callback already runs on the main thread.
                    rejectReasons.postValue(it)
                }, {
                    setLoading(false)
                    if (it is SocketTimeoutException || it is ConnectionShutdownException) {
                        showSnackbar(R.string.time_out)
                    } else showSnackbar(R.string.unknown_error)
                })
        } else showSnackbar(R.string.no_internet)
    }

    fun fetchReassignReasons() {
        if (isNetworkAvailable()) {
            setLoading(true)
            disposable = restApi.fetchReassignReasons("https://portal.example/api/ReAssign/reason")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally { setLoading(false) }
                .subscribe({
                    // Publishes the whole response, with no check of its result code, into
                    // reassignReasons, which is separate from rejectReasons.
                    reassignReasons.value = it
                }, {
                    setLoading(false)
                    if (it is SocketTimeoutException || it is ConnectionShutdownException) {
                        showSnackbar(R.string.time_out)
                    } else showSnackbar(R.string.unknown_error)
                })
        } else showSnackbar(R.string.no_internet)
    }

    /**
     * The caller decides which endpoint or list this fetches.
     */
    fun fetchPsrList(userData: UserData, url: String) {
        if (isNetworkAvailable()) {
            // Has no loading flag and no doFinally, and its error branch checks only
            // SocketTimeoutException, so a ConnectionShutdownException shows unknown_error here.
            disposable = restApi.fetchPsrList(url, userData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A response with no data publishes null, which observers have to tell apart
                    // from an empty list.
                    psrList.value = it.data?.psrList
                }, {
                    if (it is SocketTimeoutException) {
                        showSnackbar(R.string.time_out)
                    } else showSnackbar(R.string.unknown_error)
                })
        } else showSnackbar(R.string.no_internet)
    }

    fun fetchOtp(data: UserData, url: String) {
        if (isNetworkAvailable()) {
            setLoading(true)
            // The URL comes from the caller, so the same method serves whichever OTP endpoint is
            // passed in.
            disposable = restApi.fetchOtp(url, data).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally { setLoading(false) }
                .subscribe({
                    // A null data, a null userData list or an empty list publishes null.
                    otp.value = it.data?.userData?.firstOrNull()?.otp
                }, {
                    setLoading(false)
                    if (it is SocketTimeoutException || it is ConnectionShutdownException) {
                        showSnackbar(R.string.time_out)
                    } else showSnackbar(R.string.unknown_error)
                })
        } else showSnackbar(R.string.no_internet)
    }

    fun searchPsr(data: UserData) {
        if (isNetworkAvailable()) {
            setLoading(true)
            // The filter values travel in the UserData body sent to the fixed search endpoint.
            disposable = restApi.searchPsr("https://portal.example/api/SearchFilter/filterresult", data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally { setLoading(false) }
                .subscribe({
                    filteredPsrList.value = it.data?.psrList
                }, {
                    setLoading(false)
                    if (it is SocketTimeoutException || it is ConnectionShutdownException) {
                        showSnackbar(R.string.time_out)
                    } else showSnackbar(R.string.unknown_error)
                })
        } else showSnackbar(R.string.no_internet)
    }

    /**
     * The caller supplies the endpoint URL. The multipart body carries the document itself.
     */
    fun uploadPsrDocument(body: MultipartBody, url: String) {
        if (isNetworkAvailable()) {
            setLoading(true)
            disposable = restApi.uploadPsrDocument(url, body).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally { setLoading(false) }
                .subscribe({
                    // Any other result code publishes nothing and shows no snackbar, so the
                    // loading flag clearing is the only visible sign the call ended.
                    if (it.resultCode == 200) registrationSuccess.value = true
                }, {
                    setLoading(false)
                    if (it is SocketTimeoutException || it is ConnectionShutdownException) {
                        showSnackbar(R.string.time_out)
                    } else showSnackbar(R.string.unknown_error)
                })
        } else showSnackbar(R.string.no_internet)
    }

    fun deactivePsrAssign(data: UserData) {
        if (isNetworkAvailable()) {
            setLoading(true)
            // The whole DeActivePsrResponse is published, whatever its result code.
            disposable = restApi.deactivePsrAssign("https://portal.example/api/ReAssign/deactivepsrassign", data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally { setLoading(false) }
                .subscribe({
                    deactivePsr.value = it
                }, {
                    setLoading(false)
                    if (it is SocketTimeoutException || it is ConnectionShutdownException) {
                        showSnackbar(R.string.time_out)
                    } else showSnackbar(R.string.unknown_error)
                })
        } else showSnackbar(R.string.no_internet)
    }

    fun saveApprovalRejectDetail(data: PsrParticularDetail) {
        if (isNetworkAvailable()) {
            setLoading(true)
            // Posts a PsrParticularDetail body to the same endpoint that saveApprovalRejectData
            // uses with a UserData body.
            disposable =
                restApi.savePsrApprovalReject("https://portal.example/api/Psr/savepsrapprovalreject", data)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doFinally { setLoading(false) }
                    .subscribe({
                        // A response with any other code is dropped silently, so observers of
                        // registrationResponse see only successes; for example, a result code of
                        // 500 leaves the previous value in place.
                        if (it.resultCode == 200) {
                            registrationResponse.value = it
                        }
                    }, {
                        setLoading(false)
                        if (it is SocketTimeoutException || it is ConnectionShutdownException) {
                            showSnackbar(R.string.time_out)
                        } else showSnackbar(R.string.unknown_error)
                    })
        } else showSnackbar(R.string.no_internet)
    }

    fun saveApprovalRejectData(data: UserData) {
        if (isNetworkAvailable()) {
            setLoading(true)
            disposable =
                restApi.saveApprovalRejectData("https://portal.example/api/Psr/savepsrapprovalreject", data)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doFinally { setLoading(false) }
                    .subscribe({
                        // Same 200-only rule as saveApprovalRejectDetail, writing into the same
                        // registrationResponse.
                        if (it.resultCode == 200) {
                            registrationResponse.value = it
                        }
                    }, {
                        setLoading(false)
                        if (it is SocketTimeoutException || it is ConnectionShutdownException) {
                            showSnackbar(R.string.time_out)
                        } else showSnackbar(R.string.unknown_error)
                    })
        } else showSnackbar(R.string.no_internet)
    }

    fun logout(data: UserData) {
        if (isNetworkAvailable()) {
            setLoading(true)
            // The whole LogoutResponse is published, whatever its result code.
            disposable = restApi.logout("https://portal.example/api/Psr/logout", data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doFinally { setLoading(false) }
                .subscribe({
                    logoutResponse.value = it
                }, {
                    setLoading(false)
                    if (it is SocketTimeoutException || it is ConnectionShutdownException) {
                        showSnackbar(R.string.time_out)
                    } else showSnackbar(R.string.unknown_error)
                })
        } else showSnackbar(R.string.no_internet)
    }

    fun fetchNotificationCount(data: UserData) {
        if (isNetworkAvailable()) {
            // Keeps the loading flag off for this request, so a count refresh does not show the
            // loading state.
            setLoading(false)
            disposable =
                restApi.fetchNotificationCount("https://portal.example/api/BellNotification/notificationcount", data)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doFinally { setLoading(false) }
                    .subscribe({
                        // A null data, a null or an empty count list posts nothing.
                        it.data?.bellNotificationCount?.firstOrNull()?.let(notificationCount::postValue)
                    }, {
                        setLoading(false)
                        // Only SocketTimeoutException maps to time_out here, so a
                        // ConnectionShutdownException shows unknown_error.
                        if (it is SocketTimeoutException) {
                            showSnackbar(R.string.time_out)
                        } else showSnackbar(R.string.unknown_error)
                    })
        } else showSnackbar(R.string.no_internet)
    }

    /**
     * Disposes every subscription started, the last one held in disposable among them.
     */
    override fun onCleared() {
        // clear disposes every subscription held and leaves the container usable, so any in-flight
        // request stops delivering to the LiveData fields.
        disposables.clear()
    }
}
