/*
 * Request body that Gson writes with snake_case keys. The fields are non-null and default to empty
 * strings, so all three keys are always sent, even when unset.
 */
package com.pelrania.model

import com.google.gson.annotations.SerializedName

class LoginRequest{
    @SerializedName("user_mobile")
    var userMobile: String = ""

    @SerializedName("profile_id")
    var profileId: String = ""

    @SerializedName("distributor_code")
    var distributorCode: String = ""
}
