/*
 * Describes one FAQ entry: Gson maps the id, faq_url and language_level_name keys. localFilePath
 * and isDownload have no SerializedName, so they bind to JSON keys of those exact names. The
 * companion supplies a DiffUtil callback for lists of entries.
 */
package com.pelrania.model

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FaqList(
    @SerializedName("id")
    var id: Int?= null,
    @SerializedName("faq_url")
    var faqUrl: String?= null,
    @SerializedName("language_level_name")
    var languageLevelName: String?= null,
    var localFilePath: String,
    var isDownload: Boolean
): Serializable{
    companion object {
        var callback = object : DiffUtil.ItemCallback<FaqList>() {
            override fun areItemsTheSame(oldItem: FaqList, newItem: FaqList) = oldItem == null

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: FaqList, newItem: FaqList) = oldItem == null
        }
    }

}
