/*
 * Describes one row of a registration list as a Serializable Gson model, with an unannotated
 * status read from "status". Every constructor parameter has a default, so Kotlin also emits a
 * no-argument constructor, and Gson-built instances keep those defaults for missing keys. The
 * companion supplies the DiffUtil callback for lists of these rows.
 */
package com.pelrania.model

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only id, psrUid and routeCode are var, so only they can be changed from Kotlin after
 * construction.
 */
class UserRegistrationData(
        var id: Int = 0,
        @SerializedName("ceid")
        val ceId: Int = 0,
        @SerializedName("dibid")
        val dibId: Int = 0,
        @SerializedName("distributor_id")
        val distributorId: Int = 0,
        @SerializedName("last_action")
        val lastAction: String = "",
        @SerializedName("psr_mobile")
        val psrMobile: String = "",
        @SerializedName("psr_name")
        val psrName: String = "",
        @SerializedName("psr_profile_pic")
        val psrProfilePic: String = "",
        @SerializedName("psr_uid")
        var psrUid: Int = 0,
        @SerializedName("route_code")
        var routeCode: String = "",
        @SerializedName("route_type")
        val routeType: String = "",
        @SerializedName("route_type_id")
        val routeTypeId: Int = 0,
        val status: String = "",
        @SerializedName("status_id")
        val statusId: Int = 0,
        @SerializedName("checkin_status")
        val checkInStatus: String = "",
        @SerializedName("psrmaster_id")
        val psrMasterID: String = "",
        @SerializedName("reassign_button_flag")
        val reAssignButtonFlag: String = "",
        @SerializedName("registration_button_flag")
        val registrationButtonFlag: String = "",
        @SerializedName("psr_type")
        val psrType: String = ""


) : Serializable {
    companion object {
        var callback: DiffUtil.ItemCallback<UserRegistrationData> = object : DiffUtil.ItemCallback<UserRegistrationData>() {
            override fun areItemsTheSame(oldItem: UserRegistrationData, newItem: UserRegistrationData): Boolean {
                // Always false, so DiffUtil matches no old item to any new one and reports every
                // row as removed and inserted. As a result, areContentsTheSame is never consulted.
                return false
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: UserRegistrationData, newItem: UserRegistrationData): Boolean {
                return false
            }
        }
    }
}
