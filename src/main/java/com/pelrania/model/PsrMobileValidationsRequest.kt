/*
 * Request body carrying one PSR mobile number, sent under the psr_mobile key.
 */
package com.pelrania.model

import com.google.gson.annotations.SerializedName

class PsrMobileValidationsRequest {
    @SerializedName("psr_mobile")
    var psrMobile: String? = null
}
