/*
 * Parses several kinds of filter lists into one id-and-name shape, so territories, distributors,
 * statuses, months and similar lists share one class.
 */
package com.pelrania.model

import com.google.gson.annotations.SerializedName

class FilterDataResponse {
    @SerializedName("resultCode")
    var resultCode:Int?= null
    @SerializedName("data")
    var data:Data?= null

    inner class Data{
        /**
         * Gson fills this list from the value key or any alternate key present. If several are
         * present, the one read last wins.
         */
        @SerializedName(value = "filterCETerritoryMasters", alternate = ["LifecycleManagementStatus","announcementstype",
            "announcementsmonth","learnings"])
        var data:List<FilterTerritory?>?= null
    }
    class FilterTerritory{
        /**
         * Each entry kind uses its own key pair, for example tdm_territory_id with
         * tdm_territory_name, or month_id with month_name.
         */
        @SerializedName(value = "tdm_territory_id", alternate = ["ce_territory_id","distributor_id","status_id","route_type_id","checkid_id",
            "lifecycle_management_id","id","month_id"])
        var id:Int?= null
        @SerializedName(value = "tdm_territory_name", alternate = ["ce_territory_name","distributor_name","route_type","status","checkin_status",
            "lifecycle_management_status","announcement_type","month_name","learning_link"])
        val name:String= ""
    }
}
