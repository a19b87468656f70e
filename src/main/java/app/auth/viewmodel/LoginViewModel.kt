/*
 * Runs the network calls behind sign-in: mobile login, the distributor code check, login
 * recording, the OTP request, device token saving, and fetching the disclaimer and the profile
 * types. Each call first checks connectivity and otherwise shows a no-internet snackbar. Most
 * calls toggle the shared loading state and run on the io scheduler, with results observed on the
 * main thread. Successful results are published through LiveData that screens observe, and
 * failures appear as snackbars. Every subscription goes through the disposable property, so
 * onCleared can dispose all requests still in flight.
 */
package app.auth.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.api.RestApi
import app.core.base.AppViewModel
import app.prefs.PreferenceUtils
import app.core.state.ErrorEvent
import app.core.state.MobileValidator
import com.pelrania.R
import com.pelrania.model.DistributorResponse
import com.pelrania.model.LoginRequest
import com.pelrania.model.LoginResponse
import com.pelrania.model.LogoutResponse
import com.pelrania.model.UserData
import com.pelrania.model.UserTypeModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import javax.inject.Inject
import okhttp3.internal.http2.ConnectionShutdownException

@SuppressLint("CheckResult")
class LoginViewModel(application: Application) : AppViewModel(application) {

    /**
     * Injected after construction, so it must be set before any request method runs; as a
     * lateinit, reading it earlier throws.
     */
    @Inject
    lateinit var restApi: RestApi

    /**
     * Carries a validation error for the typed mobile number; login sets it instead of contacting
     * the server when MobileValidator rejects the number.
     */
    private val _mobileLoginState = MutableLiveData<ErrorEvent>()
    val mobileLoginState: MutableLiveData<ErrorEvent>
        get() = _mobileLoginState

    private val disposables = CompositeDisposable()
    // Each request's subscription is kept until the view model is cleared.
    private var disposable: Disposable? = null
        set(value) { field = value; value?.let { disposables.add(it) } }
    private var _loginResponse = MutableLiveData<LoginResponse>()
    val loginResponse: MutableLiveData<LoginResponse>
        get() = _loginResponse

    /**
     * Disposes every subscription collected through the disposable setter, so no callback posts to
     * LiveData after the view model is gone.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    fun login(request: LoginRequest) {
        val errorEvent = MobileValidator.validatePhone(request.userMobile)
        // A non-null ErrorEvent means the number failed validation, so no request is made and no
        // loading is shown.
        if (errorEvent != null)
            _mobileLoginState.value = errorEvent
        else
            if(isNetworkAvailable())
            {
                setLoading(true)
                // Success handling, error handling and hiding the progress afterwards are handed
                // to LoginResponseConsumer, LoginErrorConsumer and HideProgressAction, each given
                // this view model.
                disposable = restApi.login("https://backend.example/api/useridentity/psrlogin", request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).doFinally(HideProgressAction(this))
                    .subscribe(LoginResponseConsumer(this),LoginErrorConsumer(this))
            }else
            {
                showSnackbar(R.string.no_internet)
            }
    }

    private val _distributorData: MutableLiveData<DistributorResponse.Data> = MutableLiveData()
    val distributorData: MutableLiveData<DistributorResponse.Data>
        get() = _distributorData

    fun verifyDistributorCode(userData: UserData) {
        if (isNetworkAvailable()) {
            setLoading(true)
            // Unlike login, this call does no input validation before it is sent.
            disposable = restApi.verifyDistributorCode("https://backend.example/api/Distributor/distributorcode", userData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).doFinally { setLoading(false) }
                .subscribe(
                    { response ->
                        if (response.resultCode!=null && response.resultCode==200 &&
                                (response.data!=null && response.data!!.distList!=null && response.data!!.distList?.size!!>0)) {
                            // Data is published only when resultCode is 200 and distList has at
                            // least one entry. For example, a 200 with an empty list shows the
                            // invalid code message instead.
                            _distributorData.postValue(response.data)
                        } else
                            showSnackbar("Please enter valid distributor code")
                    }, { throwable ->
                        setLoading(false)
                        showSnackbar(R.string.unknown_error)
                    }
                )
        } else {
            showSnackbar(R.string.no_internet)
        }
    }

    private val _loginRecordResponse = MutableLiveData<LogoutResponse>()
    val loginRecordResponse: MutableLiveData<LogoutResponse>
        get() = _loginRecordResponse

    fun recordLogin(userData: UserData) {
        if (isNetworkAvailable()) {
            setLoading(true)
            // Sends userData to the login record endpoint through the api's logout call and
            // publishes the response without checking its result code.
            disposable = restApi.logout("https://backend.example/api/Psr/login", userData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).doFinally { setLoading(false) }
                .subscribe(
                    { response ->
                        _loginRecordResponse.postValue(response)
                    }, { throwable ->
                        setLoading(false)
                        // Timeouts and dropped connections get their own message; any other error
                        // shows the generic one.
                        if (throwable is SocketTimeoutException ||
                            throwable is ConnectionShutdownException) {
                            showSnackbar(R.string.time_out)
                        } else {
                            showSnackbar(R.string.unknown_error)
                        }
                    }
                )
        } else {
            showSnackbar(R.string.no_internet)
        }
    }

    /**
     * Holds the OTP string delivered by requestOtp.
     */
    private val _otpLiveData = MutableLiveData<String>()
    val otpLiveData: MutableLiveData<String>
        get() = _otpLiveData

    fun saveDeviceToken(userData: UserData) {
        if (isNetworkAvailable()) {
            setLoading(true)
            // The result and any error are both ignored; when the call ends, the loading flag is
            // reset whatever the outcome.
            disposable = restApi.saveDeviceToken("https://backend.example/api/PushNotification/savedevicetoken", userData)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io()).doFinally {
                    setLoading(false)
                }
                .subscribe(
                    {
                    }, {
                    }
                )
        } else {
            showSnackbar(R.string.no_internet)
        }
    }
    fun requestOtp(userData: UserData) {
        if (isNetworkAvailable()) {
            setLoading(true)
            // Only the OTP of the first userData entry is published, as a plain String.
            disposable = restApi.requestOtp("https://backend.example/api/Psr/getotp", userData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).doFinally { setLoading(false) }
                .subscribe(
                    { response ->
                        _otpLiveData.postValue(response.data?.userData!![0].otp)
                    }, { throwable ->
                        setLoading(false)
                        showSnackbar(R.string.unknown_error)
                    }
                )
        } else {
            showSnackbar(R.string.no_internet)
        }
    }


    /** Hides the loading dialog and caches the disclaimer that the dashboard shows. */
    fun resetState() {
        setLoading(false)
        fetchDisclaimer()
    }

    /**
     * Leaves the loading state untouched, and its result goes to preferences rather than to
     * LiveData.
     */
    fun fetchDisclaimer(){
        if (isNetworkAvailable()) {
            disposable = restApi.fetchDisclaimer("https://backend.example/api/useridentity/disclaimer")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).doFinally { }
                .subscribe(
                    {response ->
                        val disclaimerHeading = response.data?.disclaimerMsg!![0]!!.disclaimerHeading!!
                        // The heading and the description both come from the first disclaimerMsg
                        // entry and are stored under disclaimer_heading and
                        // disclaimer_description.
                        PreferenceUtils.getInstance(appContext).putString("disclaimer_heading", disclaimerHeading)
                        val disclaimerDescription = response.data?.disclaimerMsg!![0]!!.disclaimerDescription!!
                        PreferenceUtils.getInstance(appContext).putString("disclaimer_description", disclaimerDescription)
                    }, { throwable ->
                        showSnackbar(R.string.unknown_error)
                    }
                )
        } else {
            showSnackbar(R.string.no_internet)
        }
    }

    /**
     * Backs the profile selection list and is filled only by fetchProfileTypes.
     */
    private val _profileTypes: MutableLiveData<MutableList<UserTypeModel.ProfileList>> = MutableLiveData()
    val profileTypes: MutableLiveData<MutableList<UserTypeModel.ProfileList>>
        get() = _profileTypes

    fun fetchProfileTypes() {
        if (isNetworkAvailable()) {
            setLoading(true)
            disposable = restApi.fetchProfileTypes(
                "https://backend.example/api/useridentity/profiledetails"
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).doFinally { setLoading(false) }
                .subscribe(
                    {
                        // If data or profileList is absent, null is posted; ProfileTypesObserver
                        // accepts it because its parameter is nullable.
                        _profileTypes.postValue(it.data?.profileList?.toMutableList())
                        setLoading(false)
                    },
                    { t ->
                        setLoading(false)
                        showSnackbar(R.string.unknown_error)
                    }
                )
        } else {
            showSnackbar(R.string.no_internet)
        }
    }
}
