/*
 * Wraps the faqURLData array as FaqList items, and matches resultCode by its field name.
 */
package com.pelrania.model

import com.google.gson.annotations.SerializedName

class FaqResponse {
    var resultCode: Int?= null
    @SerializedName("data")
    var data: Data ?= null
    inner class Data{
        @SerializedName("faqURLData")
        var faqData: List<FaqList> ?= null
    }
}
