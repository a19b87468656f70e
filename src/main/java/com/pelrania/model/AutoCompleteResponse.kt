/*
 * Gson model for autocomplete suggestions: each AutoCompleteText holds one auto_complete_text
 * string, listed under autocompleteList, which defaults to an empty list.
 */
package com.pelrania.model

import com.google.gson.annotations.SerializedName

class AutoCompleteResponse {
    @SerializedName("data")
    var data: Data? = null

    var resultCode: Int? = null


    inner class Data {
        @SerializedName("autocompleteList")
        var suggestionList:List<AutoCompleteText> = ArrayList()
    }

    class AutoCompleteText{
        @SerializedName("auto_complete_text")
        val autoCompleteText:String =""
    }
}
