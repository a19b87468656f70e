/*
 * Gson model of the registration reply: a result code and a message.
 */
package com.pelrania.model

import com.google.gson.annotations.SerializedName

class PsrRegistrationResponse {
    @SerializedName("resultCode")
    var resultCode: Int? = null

    @SerializedName("message")
    val message: String = ""
}
