package app.registration

import android.app.Application
import app.core.base.AppViewModel
import app.core.network.RestApi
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
import i.o.q
import java.net.SocketTimeoutException
import javax.inject.Inject
import okhttp3.internal.http2.ConnectionShutdownException

class PsrRegistrationViewModel(application: Application) : AppViewModel(application) {

    @Inject
    internal lateinit var restApi: RestApi

    private var disposable: k.b.k.b? = null

    val errorEvent = q<ErrorEvent>()

    val dbRegistrationData = q<List<DbRegistrationResponse.DbRegistrationData>>()

    val authorisedPersons = q<List<AuthorisedPerson>>()

    val registrationResponse = q<PsrRegistrationResponse>()

    private var otp: String = ""

    val mobileValidation = q<PsrMobileValidationsResponse.PsrMobValidateItem>()

    override fun onCleared() {
        disposable?.dispose()
    }

    fun validateMobile(request: PsrMobileValidationsRequest) {
        if (isNetworkAvailable()) {
            setLoading(true)
            disposable = restApi.validatePsrMobile(
                "https://server.example/api/Psr/validationpsrmobile",
                request
            ).a(k.b.j.a.a.a()).b(k.b.p.b.a()).a {
                setLoading(false)
            }.a({
                mobileValidation.a(it.data?.psrMobValidate?.get(0))
            }, {
                setLoading(false)
                showError(
                    when (it) {
                        is SocketTimeoutException, is ConnectionShutdownException -> R.string.time_out
                        else -> R.string.unknown_error
                    }
                )
            })
        } else showError(R.string.no_internet)
    }

    fun registerDistributor(data: UserData) {
        if (isNetworkAvailable()) {
            setLoading(true)
            disposable = restApi.getDistributorMaster(
                "https://server.example/api/Distributor/distributormaster",
                data
            ).a(k.b.j.a.a.a()).b(k.b.p.b.a()).a {
                setLoading(false)
            }.a({
                dbRegistrationData.b(it.data!!.dbRegistrationData)
            }, {
                setLoading(false)
                showError(
                    when (it) {
                        is SocketTimeoutException, is ConnectionShutdownException -> R.string.time_out
                        else -> R.string.unknown_error
                    }
                )
            })
        } else showError(R.string.no_internet)
    }

    fun listAuthorisedPersons(data: UserData) {
        if (isNetworkAvailable()) {
            setLoading(true)
            disposable = restApi.listAuthorisedPersons(
                "https://server.example/api/Distributor/listauthorizedperson",
                data
            ).a(k.b.j.a.a.a()).b(k.b.p.b.a()).a {
                setLoading(false)
            }.a({
                authorisedPersons.b(it.data!!.userData)
            }, {
                setLoading(false)
                showError(
                    when (it) {
                        is SocketTimeoutException, is ConnectionShutdownException -> R.string.time_out
                        else -> R.string.unknown_error
                    }
                )
            })
        } else showError(R.string.no_internet)
    }

    fun requestOtp(data: UserData) {
        MobileValidator.validate(data.psrMobile!!)?.let {
            errorEvent.b(it)
            return
        }

        if (isNetworkAvailable()) {
            setLoading(true)
            disposable = restApi.getOtp(
                "https://server.example/api/Psr/getotp",
                data
            ).a(k.b.j.a.a.a()).b(k.b.p.b.a()).a {
                setLoading(false)
            }.a({
                errorEvent.b(ErrorEvent(R.string.blank_phone, LoginStep.OTP_SEND))
                setOtp(it.data!!.userData!![0].otp)
            }, {
                setLoading(false)
                showError(
                    when (it) {
                        is SocketTimeoutException, is ConnectionShutdownException -> R.string.time_out
                        else -> R.string.unknown_error
                    }
                )
            })
        } else showError(R.string.no_internet)
    }

    fun submit(data: UserData, edit: Boolean) {
        if (data.authorizedPersonName.isNullOrBlank()) {
            errorEvent.b(ErrorEvent(R.string.enter_name, LoginStep.NAME))
            return
        }

        MobileValidator.validate(data.authorizedPersonMobile)?.let {
            errorEvent.b(it)
            return
        }

        if (data.otp.isNullOrBlank()) {
            errorEvent.b(ErrorEvent(R.string.enter_otp, LoginStep.OTP))
        }

        if (data.otp.isNullOrBlank()) return

        // The entered OTP must match the one received from the server
        if (data.otp.equals(otp, true)) {
            if (edit)
                saveAuthorisedPerson(data, "https://server.example/api/Distributor/editauthorizedperson")
            else
                saveAuthorisedPerson(data, "https://server.example/api/Distributor/saveauthorizedperson")
        } else errorEvent.b(ErrorEvent(R.string.please_enter_correct_otp, LoginStep.OTP))
    }

    fun saveAuthorisedPerson(data: UserData, endpoint: String) {
        if (isNetworkAvailable()) {
            setLoading(true)

            disposable = restApi.saveAuthorisedPerson(
                endpoint,
                data
            ).a(k.b.j.a.a.a()).b(k.b.p.b.a()).a {
                setLoading(false)
            }.a({
                if (it.resultCode == 200) {
                    setOtp("")
                    registrationResponse.b(it)
                } else showMessage(it.message)
            }, {
                setLoading(false)
                showError(
                    when (it) {
                        is SocketTimeoutException, is ConnectionShutdownException -> R.string.time_out
                        else -> R.string.unknown_error
                    }
                )
            })
        } else showError(R.string.no_internet)
    }

    fun setOtp(value: String) {
        otp = value
    }
}
