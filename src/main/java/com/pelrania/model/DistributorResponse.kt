/*
 * Parses the distList array into DistributorData entries whose fields are all nullable strings.
 * Any key absent from the JSON stays null.
 */
package com.pelrania.model

import com.google.gson.annotations.SerializedName

class DistributorResponse{
    @SerializedName("resultCode")
    var resultCode:Int?= null
    @SerializedName("data")
    var data:Data?= null

    inner class Data{
        @SerializedName("distList")
        var distList:List<DistributorData?>?= null
    }

    class DistributorData{
        /**
         * Declared as String? rather than Int, so Gson turns a numeric distributor_id into text,
         * for example 42 becomes "42".
         */
        @SerializedName("distributor_id")
        var distributor_id:String?= null
        @SerializedName("distributor_code")
        var distributor_code:String?= null
        @SerializedName("distributor_name")
        var distributor_name:String?= null
        @SerializedName("distributor_email")
        var distributor_email:String?= null
        @SerializedName("distributor_mob")
        var distributor_mob:String?= null
    }
}
