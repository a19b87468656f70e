/*
 * Runs the network calls behind an authorised-person registration screen: distributor lookup,
 * listing authorised persons, mobile validation, OTP request and saving or editing a person. Each
 * call checks connectivity, shows loading, runs on the io scheduler, observes on the main thread
 * and publishes its result to a LiveData. Timeout or connection-shutdown errors show one snackbar
 * message and any other error shows a generic one. requestOtp stores the server's OTP in memory,
 * and submit compares the user's entry against it, so submit can only reach a save after an OTP
 * has arrived.
 */
package app.registration

import android.app.Application
import app.core.base.AppViewModel
import app.api.RestApi
import app.core.state.ErrorEvent
import app.core.state.LoginStep
import app.core.state.MobileValidator
import com.pelrania.R
import com.pelrania.model.AuthorisedPerson
import com.pelrania.model.DbRegistrationResponse
import com.pelrania.model.PsrMobileValidationsRequest
import com.pelrania.model.PsrMobileValidationsResponse
import com.pelrania.model.PsrRegistrationResponse
import com.pelrania.model.UserData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import javax.inject.Inject
import okhttp3.internal.http2.ConnectionShutdownException

class PsrRegistrationViewModel(application: Application) : AppViewModel(application) {

    @Inject
    internal lateinit var restApi: RestApi

    private val disposables = CompositeDisposable()
    /**
     * Assigning a subscription here also adds it to disposables, so an earlier request keeps
     * running rather than being replaced; the field itself only remembers the latest one.
     */
    private var disposable: Disposable? = null
        set(value) { field = value; value?.let { disposables.add(it) } }

    val errorEvent = MutableLiveData<ErrorEvent>()

    val dbRegistrationData = MutableLiveData<List<DbRegistrationResponse.DbRegistrationData>>()

    val authorisedPersons = MutableLiveData<List<AuthorisedPerson>>()

    val registrationResponse = MutableLiveData<PsrRegistrationResponse>()

    /**
     * Filled from the requestOtp response and reset after a successful save; until then it holds
     * no code, so any non-blank entry fails the match in submit.
     */
    private var otp: String = ""

    val mobileValidation = MutableLiveData<PsrMobileValidationsResponse.PsrMobValidateItem>()

    override fun onCleared() {
        // Disposes every subscription still held, so no callback writes to LiveData after the
        // ViewModel is gone.
        disposables.clear()
    }

    fun validateMobile(request: PsrMobileValidationsRequest) {
        if (isNetworkAvailable()) {
            setLoading(true)
            // Posts only the first item of psrMobValidate, or null when data or that list is null.
            disposable = restApi.validatePsrMobile(
                "https://server.example/api/Psr/validationpsrmobile",
                request
            ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).doFinally {
                // doFinally hides loading after success, error or disposal; the error handler's
                // own setLoading(false) repeats it.
                setLoading(false)
            }.subscribe({
                mobileValidation.postValue(it.data?.psrMobValidate?.get(0))
            }, {
                setLoading(false)
                // A SocketTimeoutException maps to R.string.time_out, while for example an
                // IOException from a refused connection falls to R.string.unknown_error.
                showSnackbar(
                    when (it) {
                        is SocketTimeoutException, is ConnectionShutdownException -> R.string.time_out
                        else -> R.string.unknown_error
                    }
                )
            })
        } else showSnackbar(R.string.no_internet)
    }

    fun fetchDistributors(data: UserData) {
        if (isNetworkAvailable()) {
            setLoading(true)
            disposable = restApi.getDistributorMaster(
                "https://server.example/api/Distributor/distributormaster",
                data
            ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).doFinally {
                setLoading(false)
            }.subscribe({
                // The !! means a response without data is treated as a failure rather than an
                // empty list.
                dbRegistrationData.setValue(it.data!!.dbRegistrationData)
            }, {
                setLoading(false)
                showSnackbar(
                    when (it) {
                        is SocketTimeoutException, is ConnectionShutdownException -> R.string.time_out
                        else -> R.string.unknown_error
                    }
                )
            })
        } else showSnackbar(R.string.no_internet)
    }

    fun listAuthorisedPersons(data: UserData) {
        if (isNetworkAvailable()) {
            setLoading(true)
            disposable = restApi.listAuthorisedPersons(
                "https://server.example/api/Distributor/listauthorizedperson",
                data
            ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).doFinally {
                setLoading(false)
            }.subscribe({
                authorisedPersons.setValue(it.data!!.userData)
            }, {
                setLoading(false)
                showSnackbar(
                    when (it) {
                        is SocketTimeoutException, is ConnectionShutdownException -> R.string.time_out
                        else -> R.string.unknown_error
                    }
                )
            })
        } else showSnackbar(R.string.no_internet)
    }

    fun requestOtp(data: UserData) {
        // A null psrMobile throws here; a non-null ErrorEvent from the validator is published and
        // the request is never sent.
        MobileValidator.validatePhone(data.psrMobile!!)?.let {
            errorEvent.setValue(it)
            return
        }

        if (isNetworkAvailable()) {
            setLoading(true)
            disposable = restApi.getOtp(
                "https://server.example/api/Psr/getotp",
                data
            ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).doFinally {
                setLoading(false)
            }.subscribe({
                // On success an OTP_SEND event is emitted as a step signal for the screen, then
                // the OTP from the first userData entry is stored for submit to check.
                errorEvent.setValue(ErrorEvent(R.string.blank_phone, LoginStep.OTP_SEND))
                setOtp(it.data!!.userData!![0].otp)
            }, {
                setLoading(false)
                showSnackbar(
                    when (it) {
                        is SocketTimeoutException, is ConnectionShutdownException -> R.string.time_out
                        else -> R.string.unknown_error
                    }
                )
            })
        } else showSnackbar(R.string.no_internet)
    }

    /**
     * Checks run in order: name, authorised person's mobile, OTP presence, OTP match; the first
     * failure emits one ErrorEvent and stops.
     */
    fun submit(data: UserData, edit: Boolean) {
        if (data.authorizedPersonName.isNullOrBlank()) {
            errorEvent.setValue(ErrorEvent(R.string.enter_name, LoginStep.NAME))
            return
        }

        MobileValidator.validatePhone(data.authorizedPersonMobile)?.let {
            errorEvent.setValue(it)
            return
        }

        if (data.otp.isNullOrBlank()) {
            errorEvent.setValue(ErrorEvent(R.string.enter_otp, LoginStep.OTP))
        }

        if (data.otp.isNullOrBlank()) return

        // The entered OTP must match the one received from the server
        if (data.otp.equals(otp, true)) {
            // Both endpoints receive the same UserData body; only the path differs.
            if (edit)
                saveAuthorisedPerson(data, "https://server.example/api/Distributor/editauthorizedperson")
            else
                saveAuthorisedPerson(data, "https://server.example/api/Distributor/saveauthorizedperson")
        } else errorEvent.setValue(ErrorEvent(R.string.please_enter_correct_otp, LoginStep.OTP))
    }

    fun saveAuthorisedPerson(data: UserData, endpoint: String) {
        if (isNetworkAvailable()) {
            setLoading(true)

            disposable = restApi.saveAuthorisedPerson(
                endpoint,
                data
            ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).doFinally {
                setLoading(false)
            }.subscribe({
                // Only resultCode 200 counts as success; clearing the stored OTP means
                // resubmitting the same code fails the match until a new OTP is requested. Any
                // other code shows the server's message.
                if (it.resultCode == 200) {
                    setOtp("")
                    registrationResponse.setValue(it)
                } else showSnackbar(it.message)
            }, {
                setLoading(false)
                showSnackbar(
                    when (it) {
                        is SocketTimeoutException, is ConnectionShutdownException -> R.string.time_out
                        else -> R.string.unknown_error
                    }
                )
            })
        } else showSnackbar(R.string.no_internet)
    }

    /**
     * Called by requestOtp to store a code and by saveAuthorisedPerson to clear it.
     */
    fun setOtp(value: String) {
        otp = value
    }
}
