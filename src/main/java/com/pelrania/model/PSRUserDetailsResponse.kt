/*
 * Gson model for PSR detail replies; alternate names let one class read payloads whose object or
 * list arrive under different JSON keys.
 */
package com.pelrania.model

import com.google.gson.annotations.SerializedName

class PSRUserDetailsResponse {
    @SerializedName(value = "data", alternate = ["particularPsrCheckinDetails"])
    var data: Data? = null

    inner class Data {
        @SerializedName(value = "psrParticularDetails", alternate = ["profileList", "psrDetails"])
        var psrParticularDetails: List<PsrParticularDetail>? = null
    }


}
