/*
 * Gson model of the privacy policy reply: a result code and a data object holding a ppData list of
 * sections with heading, subheading and description.
 */
package com.pelrania.model

import com.google.gson.annotations.SerializedName

class PrivacyPolicyResponse {
    var resultCode: Int? = null
    var data: Data? = null

    inner class Data {
        @SerializedName("ppData")
        var ppData: List<PrivacyPolicyData>? = null
    }

    class PrivacyPolicyData {
        @SerializedName("id")
        var id: Int? = null

        @SerializedName("heading")
        var heading: String? = null

        @SerializedName("description")
        var description: String? = null

        /**
         * The JSON key is all lower case while the Kotlin name is camel case.
         */
        @SerializedName("subheading")
        var subHeading: String? = null
    }
}
