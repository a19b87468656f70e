/*
 * Gson model of a PSR registration list; alternate keys let the same class read either a psrList
 * or a profileList payload.
 */
package com.pelrania.model

import com.google.gson.annotations.SerializedName

class RegistrationList {
    var resultCode: Int? = null
    @SerializedName(value = "data", alternate = ["particularPsrCheckinDetails"])
    var data: Data? = null

    inner class Data {
        @SerializedName(value = "psrList", alternate = ["profileList"])
        var psrList: List<UserRegistrationData>? = null
    }
}
