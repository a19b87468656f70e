package com.pelrania.model

import com.google.gson.annotations.SerializedName

/**
 * Gson deserialises this; a key absent from the JSON can leave a field null despite its Kotlin
 * default, since Gson may build the object without running the constructor. The getters below
 * guard with isNullOrBlank rather than isEmpty, so a null or blank totalWorkExperienceWithCmp
 * yields "". A value with no '-' makes indexOf return -1, so the month getters throw on
 * substring(0, -1) while the year getters return the whole string. For "7-2012" the month is "7"
 * and the year "2012". The DB getters read totalWorkExperienceWithDistributor the same way.
 */
data class PsrParticularDetail(
    val id: Int = 0,

    /**
     * Date on which PSR is born.
     */
    @SerializedName("psr_dob")
    val psrDob: String = "",

    /**
     * Code as alloted by DB
     */
    @SerializedName("db_code")
    val dbCode: String = "",

    /**
     * Identity Document Title
     */
    @SerializedName("psr_id_proof_type")
    val psrIdProofType: String = "",

    /**
     * Identity Document Pic
     */
    @SerializedName("psr_idproof_pic")
    val psrIdProofPic: String = "",

    /**
     * PSR Submitted Mobile Number
     */
    @SerializedName("psr_mobile")
    val psrMobile: String = "",

    /**
     * PSR Name
     */
    @SerializedName("psr_name")
    val psrName: String = "",

    /**
     * PSR Profile Picture
     */
    @SerializedName("psr_profile_pic")
    val psrProfilePic: String = "",

    /**
     * Name of who approved the PSR registration
     */
    @SerializedName("psr_registration_approved_by")
    val psrRegistrationApproved_by: String = "",

    /**
     * Name of who registered the PSR
     */
    @SerializedName("psr_registration_by")
    val psrRegistration_by: String = "",

    /**
     * PSR Registration Date
     */
    @SerializedName("psr_registration_date")
    val psrRegistrationDate: String = "",

    /**
     * PSR Unique ID
     */
    @SerializedName("psr_uid")
    var psrUid: String = "",

    /**
     * User Id PSR
     */
    @SerializedName("user_id")
    var userId: String = "",

    @SerializedName("profile_id")
    var profileId: String = "",

    @SerializedName("psr_approval_reject_status_flag")
    var psrApprovalRejectStatusFlag: String = "",

    /**
     * Total Work Experience with DB
     */
    @SerializedName("total_work_experience_with_Distributor")
    val totalWorkExperienceWithDistributor: String = "",

    /**
     * Total Work Experience with Company in format "7-2012" [mm-yyyy]
     */
    @SerializedName("total_work_experience_with_cmp")
    val totalWorkExperienceWithCmp: String = "",

    @SerializedName("checkin_status")
    val checkinStatus: String = "",

    /**
     * PSR Check In Button Visibility Flag
     */
    @SerializedName("checkin_button_show_flag")
    val checkInButtonShowFlag: String = "",

    /**
     * PSR Last CheckIn Pic
     */
    @SerializedName("psr_profile_last_checkin_pic")
    val psrProfileLastCheckInPic: String = "",

    /**
     * PSR CheckIn Pic
     */
    @SerializedName("psr_profile_checkin_pic")
    val psrProfileCheckInPic: String = "",

    /**
     * PSR Last Check in Date
     */
    @SerializedName("psr_last_checkin_date")
    val psrLastCheckInDate: String = "",

    /**
     * PSR Check in Date
     */
    @SerializedName(value = "psr_checkin_date",alternate = ["checkin_approved_date"])
    val psrCheckinDate: String?=null,

    /**
     * PSR Accept Reject Button Show Flag
     */
    @SerializedName("a_r_button_show_flag")
    val arButtonShowFlag: String = "",

    @SerializedName("message")
    val message: String = "",

    @SerializedName("rejection_reason")
    val rejectionReason: String = "",

    @SerializedName("registration_request_raised_on")
    val registrationRequestRaisedOn: String = "",

    @SerializedName("job_training_completed")
    var jobTrainingCompleted:String?="",

    ){

    // month part before the '-'
    fun getStartWorkingFromMonth() = if (totalWorkExperienceWithCmp.isNullOrBlank())"" else totalWorkExperienceWithCmp.substring(0,totalWorkExperienceWithCmp.indexOf("-"))

    // year part after the '-'
    fun getStartWorkingFromYear() = if (totalWorkExperienceWithCmp.isNullOrBlank())"" else totalWorkExperienceWithCmp.substring(totalWorkExperienceWithCmp.indexOf("-")+1,totalWorkExperienceWithCmp.length)

    // month part before the '-'
    fun getStartWorkingDBFromMonth() = if (totalWorkExperienceWithDistributor.isNullOrBlank())"" else totalWorkExperienceWithDistributor.substring(0,totalWorkExperienceWithDistributor.indexOf("-"))

    // year part after the '-'
    fun getStartWorkingDBFromYear() = if (totalWorkExperienceWithDistributor.isNullOrBlank())"" else totalWorkExperienceWithDistributor.substring(totalWorkExperienceWithDistributor.indexOf("-")+1,totalWorkExperienceWithDistributor.length)

}
