/*
 * Gson model of a PSR list used for reassignment details, whose items also serve as RecyclerView
 * list rows. Each ReAssignDetailData holds one PSR's id, name, uid, mobile, experience, birth date
 * and photos, with empty-string or 0 defaults. Its companion callback tells DiffUtil how to match
 * old and new rows when the adapter receives a new list. Items implement Serializable so they can
 * be written with Java serialization.
 */
package com.pelrania.model

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ReAssignDetailResponse {
    var resultCode: Int? = null
    var data: Data? = null

    inner class Data {
        /**
         * The JSON key psrList is mapped to a differently named Kotlin property.
         */
        @SerializedName("psrList")
        var reAssignDetailData: List<ReAssignDetailData>? = null
    }

    class ReAssignDetailData(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("psr_name")
        val psrName: String = "",
        @SerializedName("psr_uid")
        val psrUid: String = "",
        @SerializedName("psr_mobile")
        val psrMobile: String = "",
        @SerializedName("total_work_experience_with_cmp")
        val totalWorkExperienceWithCmp: String = "",
        @SerializedName("total_work_experience_with_Distributor")
        val totalWorkExperienceWithDistributor: String = "",
        @SerializedName("psr_dob")
        val psrDob: String = "",
        @SerializedName("psr_profile_pic")
        val psrProfilePic: String = "",
        @SerializedName("last_verified_photo")
        val lastVerifiedPhoto: String = ""
    ) : Serializable {

        companion object {
            /**
             * Shared DiffUtil callback for list adapters; rows count as the same item when their
             * ids match, so a row with id 7 in both lists is matched even if its other fields
             * differ.
             */
            var callback: DiffUtil.ItemCallback<ReAssignDetailData> =
                object : DiffUtil.ItemCallback<ReAssignDetailData>() {
                    override fun areItemsTheSame(oldItem: ReAssignDetailData, newItem: ReAssignDetailData): Boolean {
                        return oldItem.id == newItem.id
                    }

                    @SuppressLint("DiffUtilEquals")
                    override fun areContentsTheSame(oldItem: ReAssignDetailData, newItem: ReAssignDetailData): Boolean {
                        return oldItem == newItem
                    }
                }
        }
    }
}
