/*
 * Holds one authorised person linked to a distributor id, parsed by Gson. The id field has no
 * @SerializedName, so it maps from a JSON key named id.
 */
package com.pelrania.model

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

import com.google.gson.annotations.SerializedName

data class AuthorisedPerson(

    @SerializedName("authorized_person_mobile")
    val authorizedPersonMobile: String,

    @SerializedName("authorized_person_name")
    val authorizedPersonName: String,

    @SerializedName("distributor_id")
    val distributorId: Int,

    val id: Int
) {


    /**
     * Both callbacks return false, so a list diff never matches rows by id or content. Every
     * update removes all old rows and inserts all new ones.
     */
    companion object{
        var callback: DiffUtil.ItemCallback<AuthorisedPerson> =
            object : DiffUtil.ItemCallback<AuthorisedPerson>() {
                override fun areItemsTheSame(
                    oldItem: AuthorisedPerson,
                    newItem: AuthorisedPerson
                ): Boolean {
                    return false
                }

                @SuppressLint("DiffUtilEquals")
                override fun areContentsTheSame(
                    oldItem: AuthorisedPerson,
                    newItem: AuthorisedPerson
                ): Boolean {
                    return false
                }
            }
    }

}
