/*
 * Gson model of a PSR list for reassignment, whose ReAssignData items carry PSR identity,
 * territory, type, photo and distributor code, all defaulting to empty strings or 0. Items
 * implement Serializable, and the companion callback lets a DiffUtil-based adapter match rows by
 * id when the list is replaced.
 */
package com.pelrania.model

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ReAssignResponse {
    var resultCode: Int? = null
    var data: Data? = null

    inner class Data {
        @SerializedName("psrList")
        var reAssignData: List<ReAssignData>? = null
    }

    /**
     * The dbCode property is read from the JSON key distributor_code.
     */
    class ReAssignData(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("psr_name")
        val psrName: String = "",
        @SerializedName("psr_uid")
        val psrUid: String = "",
        @SerializedName("tdm_territory_code")
        val tdmTerritoryCode: String = "",
        @SerializedName("tdm_territory_name")
        val tdmTerritoryName: String = "",
        @SerializedName("psr_profile_pic")
        val psrProfilePic: String = "",
        @SerializedName("psr_type")
        val psrType: String = "",
        @SerializedName("distributor_code")
        val dbCode: String = "",
    ) : Serializable {

        companion object {
            var callback: DiffUtil.ItemCallback<ReAssignData> =
                object : DiffUtil.ItemCallback<ReAssignData>() {
                    override fun areItemsTheSame(oldItem: ReAssignData, newItem: ReAssignData): Boolean {
                        // Ids alone decide identity, so a row whose other fields change is still
                        // treated as the same item.
                        return oldItem.id == newItem.id
                    }

                    @SuppressLint("DiffUtilEquals")
                    override fun areContentsTheSame(oldItem: ReAssignData, newItem: ReAssignData): Boolean {
                        return oldItem == newItem
                    }
                }
        }
    }
}
