/*
 * Gson model of the mobile validation reply; each psrMobValidate item gives a message and a flag.
 */
package com.pelrania.model

import com.google.gson.annotations.SerializedName

class PsrMobileValidationsResponse {
    @SerializedName("data")
    var data: Data? = null

    @SerializedName("resultCode")
    var resultCode: Int? = null

    inner class Data {
        var psrMobValidate: List<PsrMobValidateItem>? = null
    }

    class PsrMobValidateItem {
        @SerializedName("msg")
        var msg: String? = null

        @SerializedName("flag")
        var flag: String? = null

        /**
         * No annotation, so Gson reads the key id; when the key is absent it stays 0.
         */
        var id: Int = 0
    }
}
