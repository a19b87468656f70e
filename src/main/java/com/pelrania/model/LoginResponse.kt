/*
 * Reads the user list from either the userData key or the getOTP key into one property, so both
 * response shapes share this class.
 */
package com.pelrania.model

import com.google.gson.annotations.SerializedName

class LoginResponse {
    var resultCode: Int?= null
    var data: Data ?= null
    inner class Data{
        @SerializedName(value = "userData", alternate = ["getOTP"])
        var userData: List<UserData> ?= null
    }
}
