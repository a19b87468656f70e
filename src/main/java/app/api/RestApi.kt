/*
 * Declares the server calls as a Retrofit service whose implementation Retrofit generates, so no
 * state is shared between calls and they may run in any order. Each method returns an RxJava
 * Observable that makes its request only when subscribed, emits the parsed answer once and
 * completes, or signals an error, such as an HttpException for a non-2xx reply. GET calls carry
 * nothing but the URL. Each POST call carries the single object it is given. Many calls share
 * response models, so one model type can hold quite different answers.
 */
package app.api

import com.pelrania.model.AnnouncementResponse
import com.pelrania.model.AuthorisePersonResponse
import com.pelrania.model.AutoCompleteResponse
import com.pelrania.model.BellNotificationResponse
import com.pelrania.model.DbRegistrationResponse
import com.pelrania.model.DeActivePsrResponse
import com.pelrania.model.DisclaimerResponse
import com.pelrania.model.DistributorResponse
import com.pelrania.model.FaqResponse
import com.pelrania.model.FilterDataResponse
import com.pelrania.model.IdProofTypeResponse
import com.pelrania.model.LoginRequest
import com.pelrania.model.LoginResponse
import com.pelrania.model.LogoutResponse
import com.pelrania.model.NotificationCountResponse
import com.pelrania.model.PSRUserDetailsResponse
import com.pelrania.model.PrivacyPolicyResponse
import com.pelrania.model.PsrMobileValidationsRequest
import com.pelrania.model.PsrMobileValidationsResponse
import com.pelrania.model.PsrParticularDetail
import com.pelrania.model.PsrRegistrationResponse
import com.pelrania.model.ReAssignDetailResponse
import com.pelrania.model.ReAssignResponse
import com.pelrania.model.RegistrationList
import com.pelrania.model.StatusCountResponse
import com.pelrania.model.UserData
import com.pelrania.model.UserTypeModel
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The app's one Retrofit interface. Every caller passes the full URL; the body is sent as JSON
 * (a MultipartBody is sent as it is).
 */
interface RestApi {

    // sign-in (LoginViewModel)
    @GET
    fun fetchProfileTypes(@Url url: String): Observable<UserTypeModel>

    /**
     * A GET carries only the URL, so any query the server needs must already be inside the string
     * the caller passes.
     */
    @GET
    fun fetchDisclaimer(@Url url: String): Observable<DisclaimerResponse>

    /**
     * UserData is the request body of most POST calls here.
     */
    @POST
    fun verifyDistributorCode(@Url url: String, @Body body: UserData): Observable<DistributorResponse>

    /**
     * Login is the only call whose body is a LoginRequest. Its answer type, LoginResponse, is
     * shared with requestOtp, fetchOtp and getOtp.
     */
    @POST
    fun login(@Url url: String, @Body body: LoginRequest): Observable<LoginResponse>

    /**
     * This returns LoginResponse, the same type that login returns.
     */
    @POST
    fun requestOtp(@Url url: String, @Body body: UserData): Observable<LoginResponse>

    /**
     * LogoutResponse is also the type that LoginResultObserver observes before it opens the
     * dashboard.
     */
    @POST
    fun logout(@Url url: String, @Body body: UserData): Observable<LogoutResponse>

    /**
     * This call has the same request and response types as logout; only the URL differs.
     */
    @POST
    fun saveDeviceToken(@Url url: String, @Body body: UserData): Observable<LogoutResponse>

    // PSR dashboard and registration (PsrCheckInViewModel, PsrViewModel)
    @POST
    fun getPsrDetailsForCheckIn(@Url url: String, @Body body: UserData): Observable<PSRUserDetailsResponse>

    /**
     * Retrofit passes a MultipartBody through unconverted, so the caller must build every part,
     * and the Content-Type carries that body's boundary.
     */
    @POST
    fun savePsrCheckInData(@Url url: String, @Body body: MultipartBody): Observable<PsrRegistrationResponse>

    /**
     * This call takes its own request type, PsrMobileValidationsRequest, rather than UserData.
     */
    @POST
    fun validatePsrMobile(@Url url: String, @Body body: PsrMobileValidationsRequest): Observable<PsrMobileValidationsResponse>

    /**
     * This returns the same PSRUserDetailsResponse as the check-in, pending and detail lookups.
     */
    @POST
    fun fetchPsrParticularDetails(@Url url: String, @Body body: UserData): Observable<PSRUserDetailsResponse>

    /**
     * StatusCountResponse is returned by no other call here.
     */
    @POST
    fun fetchStatusCount(@Url url: String, @Body body: UserData): Observable<StatusCountResponse>

    /**
     * The de-active list and its details (next) use different models: ReAssignResponse here and
     * ReAssignDetailResponse there.
     */
    @POST
    fun fetchDeactivePsrList(@Url url: String, @Body body: UserData): Observable<ReAssignResponse>

    @POST
    fun fetchDeactivePsrDetails(@Url url: String, @Body body: UserData): Observable<ReAssignDetailResponse>

    @POST
    fun fetchPendingPsrDetails(@Url url: String, @Body body: UserData): Observable<PSRUserDetailsResponse>

    /**
     * This call and the next two GETs all answer with IdProofTypeResponse, so one model holds ID
     * proof types, reject reasons and reassign reasons.
     */
    @GET
    fun fetchIdProofTypes(@Url url: String): Observable<IdProofTypeResponse>

    @GET
    fun fetchRejectReasons(@Url url: String): Observable<IdProofTypeResponse>

    @GET
    fun fetchReassignReasons(@Url url: String): Observable<IdProofTypeResponse>

    /**
     * This returns the same RegistrationList as searchPsr, the check-in searches and
     * postRegisteredPsrList.
     */
    @POST
    fun fetchPsrList(@Url url: String, @Body body: UserData): Observable<RegistrationList>

    /**
     * This call has the same UserData body and LoginResponse answer as requestOtp and getOtp.
     */
    @POST
    fun fetchOtp(@Url url: String, @Body body: UserData): Observable<LoginResponse>

    @POST
    fun searchPsr(@Url url: String, @Body body: UserData): Observable<RegistrationList>

    /**
     * This is the second multipart call; like savePsrCheckInData, it answers with
     * PsrRegistrationResponse.
     */
    @POST
    fun uploadPsrDocument(@Url url: String, @Body body: MultipartBody): Observable<PsrRegistrationResponse>

    /**
     * DeActivePsrResponse is returned only by this call.
     */
    @POST
    fun deactivePsrAssign(@Url url: String, @Body body: UserData): Observable<DeActivePsrResponse>

    /**
     * This is the only call that posts a PsrParticularDetail as its body.
     */
    @POST
    fun savePsrApprovalReject(@Url url: String, @Body body: PsrParticularDetail): Observable<PsrRegistrationResponse>

    /**
     * PsrRegistrationResponse is the common answer of the save, approval, last-action and
     * read-flag calls.
     */
    @POST
    fun saveApprovalRejectData(@Url url: String, @Body body: UserData): Observable<PsrRegistrationResponse>

    @POST
    fun fetchNotificationCount(@Url url: String, @Body body: UserData): Observable<NotificationCountResponse>

    // check-in approval (CheckInApprovalViewModel)
    @GET
    fun getCheckinStatus(@Url url: String): Observable<FilterDataResponse>

    @POST
    fun postCheckinDetails(@Url url: String, @Body body: UserData): Observable<PSRUserDetailsResponse>

    @POST
    fun postSearchPsrCheckins(@Url url: String, @Body body: UserData): Observable<RegistrationList>

    @POST
    fun postSearchCheckinStatus(@Url url: String, @Body body: UserData): Observable<RegistrationList>

    @POST
    fun postCheckinApproval(@Url url: String, @Body body: UserData): Observable<PsrRegistrationResponse>

    /**
     * This call has the same IdProofTypeResponse as fetchRejectReasons; only the URL the caller
     * passes tells them apart.
     */
    @GET
    fun getRejectedReasons(@Url url: String): Observable<IdProofTypeResponse>

    /**
     * This is a POST search answered with FilterDataResponse, the type the status, filter and
     * learning calls also return.
     */
    @POST
    fun postSearchDistributors(@Url url: String, @Body body: UserData): Observable<FilterDataResponse>

    // lifecycle management (LifeCycleViewModel)
    @POST
    fun postRegisteredPsrList(@Url url: String, @Body body: UserData): Observable<RegistrationList>

    @POST
    fun postPsrDetails(@Url url: String, @Body body: UserData): Observable<PSRUserDetailsResponse>

    @POST
    fun postTakeLastAction(@Url url: String, @Body body: UserData): Observable<PsrRegistrationResponse>

    /**
     * This POST is answered with IdProofTypeResponse, the model the reason lists use.
     */
    @POST
    fun postLifecycleStatus(@Url url: String, @Body body: UserData): Observable<IdProofTypeResponse>

    // distributors (PsrRegistrationViewModel)
    @POST
    fun getDistributorMaster(@Url url: String, @Body body: UserData): Observable<DbRegistrationResponse>

    /**
     * AuthorisePersonResponse is returned only by this call.
     */
    @POST
    fun listAuthorisedPersons(@Url url: String, @Body body: UserData): Observable<AuthorisePersonResponse>

    /**
     * This is a third OTP call with the same types as requestOtp and fetchOtp.
     */
    @POST
    fun getOtp(@Url url: String, @Body body: UserData): Observable<LoginResponse>

    @POST
    fun saveAuthorisedPerson(@Url url: String, @Body body: UserData): Observable<PsrRegistrationResponse>

    // announcements (AnnouncementViewModel)
    @POST
    fun autoCompleteSuggestions(@Url url: String, @Body body: UserData): Observable<AutoCompleteResponse>

    /**
     * Its sibling markAsRead (next) answers with the generic PsrRegistrationResponse, not an
     * announcement type.
     */
    @POST
    fun announcements(@Url url: String, @Body body: UserData): Observable<AnnouncementResponse>

    @POST
    fun markAsRead(@Url url: String, @Body body: UserData): Observable<PsrRegistrationResponse>

    /**
     * This is a GET with no body; its answer is a FilterDataResponse.
     */
    @GET
    fun filterData(@Url url: String): Observable<FilterDataResponse>

    // bell notifications (BellNotificationViewModel)
    @POST
    fun getBellNotificationData(@Url url: String, @Body body: UserData): Observable<BellNotificationResponse>

    @POST
    fun updateBellNotificationReadFlag(@Url url: String, @Body body: UserData): Observable<PsrRegistrationResponse>

    // FAQ, privacy policy, learning (FaqViewModel, PrivacyPolicyViewModel, LearningViewModel)
    @GET
    fun getFaqUrls(@Url url: String): Observable<FaqResponse>

    @GET
    fun getPrivacyPolicy(@Url url: String): Observable<PrivacyPolicyResponse>

    @POST
    fun getLearningLinks(@Url url: String): Observable<FilterDataResponse>

    // filter screen (FilterViewModel)
    @POST
    fun postFilter(@Url url: String, @Body body: UserData): Observable<FilterDataResponse>

    /**
     * This is the GET counterpart of postFilter: the same FilterDataResponse, but no request body.
     */
    @GET
    fun getFilter(@Url url: String): Observable<FilterDataResponse>
}
