/*
 * Gson model of a PSR status count report, whose items hold the db, registered, rejected, approval
 * pending, route and vacant counts, each nullable when the key is missing.
 */
package com.pelrania.model

import com.google.gson.annotations.SerializedName

class StatusCountResponse {
    @SerializedName("resultCode")
    var resultCode: Int? = null

    @SerializedName("data")
    var data: Data? = null

    inner class Data {
        /**
         * Unannotated, so Gson matches the JSON key psrStatusCountReport exactly.
         */
        var psrStatusCountReport: List<PsrStatusCountReportItem>? = null
    }

    class PsrStatusCountReportItem {
        @SerializedName("db_count")
        var dbCount: Int? = null

        @SerializedName("registered_count")
        var registeredCount: Int? = null

        @SerializedName("rejected_count")
        var rejectedCount: Int? = null

        /**
         * Read from the key id; it stays 0 when the key is absent, unlike the nullable counts.
         */
        var id: Int = 0

        @SerializedName("approval_pending_count")
        var approvalPendingCount: Int? = null

        @SerializedName("route_count")
        var routeCount: Int? = null

        @SerializedName("vacant_count")
        var vacantCount: Int? = null
    }
}
