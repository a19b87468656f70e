/*
 * Parses lists of id-and-label pairs, such as ID proof types, lifecycle statuses, rejection
 * reasons and reassignment reasons, into one IdProofList type.
 */
package com.pelrania.model

import com.google.gson.annotations.SerializedName

class IdProofTypeResponse {
    var resultCode: Int?= null
    var data: Data ?= null
    inner class Data{
        /**
         * Whichever of these keys the response carries fills idProofList. If more than one
         * appears, the last one read wins.
         */
        @SerializedName(value = "idprooftype", alternate = ["LifecycleManagementStatus","RegiRejectedReasonMaster","reasonForReAssignments"])
        var idProofList: List<IdProofList> ?= null
    }

    class IdProofList {
        /**
         * For example, a rejection-reason entry fills idProofId from reason_id and idProofType
         * from reject_reason.
         */
        @SerializedName(value = "id", alternate = ["lifecycle_management_id","reason_id"])
        var idProofId: Int?= null
        @SerializedName(value = "id_prrof_type", alternate = ["lifecycle_management_status","reject_reason",
            "reassignment_reason"])
        var idProofType: String?= null
    }
}
