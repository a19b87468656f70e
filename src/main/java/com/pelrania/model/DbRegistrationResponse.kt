/*
 * Models a response whose data carries the distList array, parsed into DbRegistrationData entries
 * that are Serializable. Each entry's companion holds a DiffUtil callback for diffing lists of
 * these entries.
 */
package com.pelrania.model

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DbRegistrationResponse {
    var resultCode: Int?= null
    var data: Data ?= null
    inner class Data{
        @SerializedName("distList")
        var dbRegistrationData: List<DbRegistrationData> ?= null
    }

    /**
     * All parameters have defaults, which gives Gson a no-argument constructor. Absent keys
     * therefore leave distributor_id at 0 and the text fields empty. DistributorResponse reads the
     * same distList key but keeps the id as a nullable string.
     */
    class DbRegistrationData(
        @SerializedName("distributor_id")
        val distributor_id: Int = 0,
        @SerializedName("distributor_code")
        val distributor_code: String = "",
        @SerializedName("distributor_name")
        val distributor_name: String= "",
        @SerializedName("distributor_email")
        val distributor_email: String= "",
        @SerializedName("distributor_mob")
        val distributor_mob: String= ""
    ): Serializable {
        companion object {
            var callback = object : DiffUtil.ItemCallback<DbRegistrationData>() {
                override fun areItemsTheSame(oldItem: DbRegistrationData, newItem: DbRegistrationData) = oldItem == null

                @SuppressLint("DiffUtilEquals")
                override fun areContentsTheSame(oldItem: DbRegistrationData, newItem: DbRegistrationData) = oldItem == null
            }
        }

    }


}
