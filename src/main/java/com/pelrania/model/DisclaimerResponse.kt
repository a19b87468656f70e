/*
 * Parses a response whose data holds disclaimerMsg, a list of heading and description pairs. The
 * list, each item and each string are nullable, so callers must null-check every level.
 */
package com.pelrania.model

import com.google.gson.annotations.SerializedName

class DisclaimerResponse {
    @SerializedName("resultCode")
    var resultCode:Int?= null
    @SerializedName("data")
    var data:Data?= null

    inner class Data{
        /**
         * With no SerializedName, the JSON key must be exactly disclaimerMsg.
         */
        var disclaimerMsg:List<DisclaimerMsgItem?>?= null
    }
    class DisclaimerMsgItem{
        @SerializedName("disclaimer_description")
        var disclaimerDescription:String?= null
        @SerializedName("disclaimer_heading")
        var disclaimerHeading:String?= null
    }

}
