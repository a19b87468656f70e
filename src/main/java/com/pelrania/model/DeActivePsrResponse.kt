/*
 * Holds a result code and a message from a response whose Data class has no fields, so anything
 * under data is dropped when parsed.
 */
package com.pelrania.model

import com.google.gson.annotations.SerializedName

class DeActivePsrResponse {
    @SerializedName("resultCode")
    var resultCode: Int?= null
    @SerializedName("data")
    var data: Data ?= null
    inner class Data{
    }
    @SerializedName("message")
    val message: String = ""
}
