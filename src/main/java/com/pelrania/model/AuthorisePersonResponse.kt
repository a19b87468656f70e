/*
 * Gson wrapper for the authorised-people list, read from "listAuthorizedPeople"; data and
 * resultCode map by field name.
 */
package com.pelrania.model

import com.google.gson.annotations.SerializedName

class AuthorisePersonResponse {
    var data: Data? = null

    var resultCode: Int? = null

    inner class Data {
        @SerializedName("listAuthorizedPeople")
        var userData: List<AuthorisedPerson>? = ArrayList()
    }
}
