/*
 * Gson model of a logout reply: a result code plus a data object whose logoutData list carries
 * message entries.
 */
package com.pelrania.model

import com.google.gson.annotations.SerializedName

class LogoutResponse {
    var resultCode: Int? = null
    var data: Data? = null

    inner class Data {
        @SerializedName("logoutData")
        var logoutData: List<LogOutData>? = null
    }

    class LogOutData {
        @SerializedName("message")
        var message: String? = null
    }
}
