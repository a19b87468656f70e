/*
 * Models a response holding a result code and a Data object whose list of ProfileList entries maps
 * profile_id and profile_name. Each entry also has an isSelected flag that starts false. The
 * ProfileList companion gives DiffUtil its rules: items match by profileId, and contents match by
 * ==.
 */
package com.pelrania.model

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

import com.google.gson.annotations.SerializedName

class UserTypeModel {
    var data: Data? = null
    var resultCode: Int? = null

    inner class Data {
        var profileList: List<ProfileList>? = null
    }

    class ProfileList {
        @SerializedName("profile_id")
        var profileId: Int? = null

        @SerializedName("profile_name")
        var profileName: String? = null
        var isSelected: Boolean? = false


        companion object {
            var callback: DiffUtil.ItemCallback<ProfileList> = object : DiffUtil.ItemCallback<ProfileList>() {
                override fun areItemsTheSame(oldItem: ProfileList, newItem: ProfileList): Boolean {
                    return oldItem.profileId == newItem.profileId

                }

                @SuppressLint("DiffUtilEquals")
                override fun areContentsTheSame(oldItem: ProfileList, newItem: ProfileList): Boolean {
                    // ProfileList is a plain class that does not override equals, so == checks
                    // identity and is true only for the same object.
                    return oldItem == newItem
                }
            }
        }

    }
}
