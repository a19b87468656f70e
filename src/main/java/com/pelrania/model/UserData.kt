/*
 * Holds a user's request and response fields as a mutable, Serializable Gson model. Each property
 * maps to a snake_case JSON key through @SerializedName, or to its own name where unannotated. The
 * class has no constructor parameters, so every property starts at its initializer and Gson
 * overwrites only the keys present in the input. Gson skips null fields by default, so the
 * null-initialized fields are written only once set, while the "" and "0" fields are always
 * written.
 */
package com.pelrania.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class UserData : Serializable {
    /**
     * Unannotated, so Gson reads and writes it under the key "id"; it stays 0 until set.
     */
    var id: Int = 0

    @SerializedName("user_id")
    var userId: Int? = null

    @SerializedName("psr_uid")
    var psrUid: String? = null

    @SerializedName("psr_mobile")
    var psrMobile: String? = null

    @SerializedName("profile_id")
    var profileId: Int? = null

    @SerializedName("checkid_approval_status_flag")
    var checkidApprovalStatusFlag: String? = null

    @SerializedName("psr_approval_reject_status_flag")
    var psrApprovalRejectStatusFlag: String? = null

    @SerializedName("all_checkin_status")
    var allCheckInStatus: String? = null

    /**
     * Unannotated like id, so its JSON key is "otp"; it starts non-null, so Gson always writes it.
     */
    var otp: String = ""

    /**
     * Nullable yet starting at 0, so Gson writes 0 instead of skipping the key unless null is
     * assigned.
     */
    @SerializedName("tdm_territory_id")
    var tdmTerritoryId: Int? = 0


    @SerializedName("ce_territory_id")
    var ceTerritoryId: Int? = 0

    @SerializedName("distributor_id")
    var distributorId: String? = ""

    @SerializedName("distributor_code")
    var distributorCode: String? = ""

    /**
     * The id-like fields from here on are strings, and some of them start at "0" rather than "".
     */
    @SerializedName("route_type_id")
    var routeTypeId: String? = "0"

    @SerializedName("status_id")
    var statusId: String? = "0"

    @SerializedName("last_action_id")
    var lastActionID: String = ""

    @SerializedName("lifecycle_management_id")
    var lifeCycleManagementId: String = ""

    @SerializedName("last_working_date")
    var lastWorkingDate: String = ""

    @SerializedName("authorized_person_name")
    var authorizedPersonName: String = ""

    @SerializedName("authorized_person_mobile")
    var authorizedPersonMobile: String = ""

    @SerializedName("name_ttyname_uid")
    var nameTtyNameUid: String? = ""

    @SerializedName("reason_id")
    var reasonId: String? = ""

    @SerializedName("route_code")
    var route_code: String? = ""

    @SerializedName("ceid")
    var ceid: String? = ""

    @SerializedName("dibid")
    var dibid: String? = ""

    @SerializedName("reason_for_reassignment")
    var reasonForReassignment: String? = ""

    @SerializedName("app_version")
    var appVersion: String? = ""

    @SerializedName("user_mobile")
    var userMobile: String? = ""

    @SerializedName("announcement_id")
    var announcementId: String? = "0"

    @SerializedName("month_id")
    var monthId: String? = "0"

    @SerializedName("search_key")
    var searchKey: String? = "0"

    @SerializedName("auto_complete_text")
    var autoCompleteText: String = ""

    @SerializedName("device_token")
    var deviceToken: String = ""

    @SerializedName("ref_checkin_history_id")
    var refCheckInHistoryId: String = ""

    @SerializedName("mob_model_number")
    var mobModelNumber: String? = ""

    @SerializedName("imei_number")
    var imeiNumber: String? = ""

    @SerializedName("job_training_completed")
    var jobTrainingCompleted: String? = ""

}
