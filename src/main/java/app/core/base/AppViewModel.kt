/*
 * Base Android view model that gives screens shared LiveData channels for loading state, snackbar
 * text and errors, which BaseViewModelActivity observes for loading and snackbar text. It also
 * offers a connectivity check and string lookup through the application context. At construction
 * it builds a Dagger component and, for a fixed set of subclasses, assigns their restApi from it.
 */
package app.core.base

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import announcement.list.AnnouncementViewModel
import app.auth.viewmodel.LoginViewModel
import app.bell.notification.BellNotificationViewModel
import app.checkin.approval.CheckInApprovalViewModel
import app.dashboard.psr.listeners.PsrCheckInViewModel
import app.dashboard.registration.listeners.PsrViewModel
import app.di.DaggerAppComponent
import app.faq.FaqViewModel
import app.filter.FilterViewModel
import app.learning.LearningViewModel
import app.lifecycle.LifeCycleViewModel
import app.privacypolicy.PrivacyPolicyViewModel
import app.registration.PsrRegistrationViewModel

abstract class AppViewModel constructor(application: Application) : AndroidViewModel(application) {

    /**
     * Posted from setLoading; the activity's observer drops null and hands true or false to its
     * own setLoading.
     */
    val loadingEvent: MutableLiveData<Boolean> = MutableLiveData()

    val snackbarMessage: MutableLiveData<String> = MutableLiveData()
    val errorMessage: MutableLiveData<String> = MutableLiveData()

    /**
     * A new component is built for each view model instance.
     */
    val component = DaggerAppComponent.builder().build()

    /**
     * Runs inside the base constructor, before any subclass initializer; only the types listed get
     * restApi, and a subclass not listed matches no branch and is left without it.
     */
    init {
        when (this) {
            is LoginViewModel -> this.restApi = component.getRestApi()
            is PsrViewModel -> this.restApi = component.getRestApi()
            is FilterViewModel -> this.restApi = component.getRestApi()
            is PsrCheckInViewModel -> this.restApi = component.getRestApi()
            is CheckInApprovalViewModel -> this.restApi = component.getRestApi()
            is LifeCycleViewModel -> this.restApi = component.getRestApi()
            is PsrRegistrationViewModel -> this.restApi = component.getRestApi()
            is PrivacyPolicyViewModel -> this.restApi = component.getRestApi()
            is FaqViewModel -> this.restApi = component.getRestApi()
            is AnnouncementViewModel -> this.restApi = component.getRestApi()
            is BellNotificationViewModel -> this.restApi = component.getRestApi()
            is LearningViewModel -> this.restApi = component.getRestApi()

        }
    }

    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            getApplication<Application>().baseContext.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // activeNetworkInfo is null when there is no default network; a network that is still
        // connecting also counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

    fun showSnackbar(@StringRes messageId: Int) {
        // The resource is resolved now through the application context and posted, so this can be
        // called from background threads.
        snackbarMessage.postValue(appContext.getString(messageId))
    }

    fun setLoading(loading: Boolean?) {
        // postValue is safe off the main thread, but when several posts arrive before delivery
        // only the last is seen. Null is accepted; BaseViewModelActivity ignores it.
        loadingEvent.postValue(loading)
    }

    fun showSnackbar(message: String) {
        snackbarMessage.postValue(message)
    }

    val appContext: Context
        get() = getApplication<Application>().applicationContext
}
