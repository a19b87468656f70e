/*
 * Holds a push notification's title, description, redirect URL, image URL and check-in history id,
 * and lets it be passed between Android components as a Parcelable.
 */
package com.pelrania.model

import android.os.Parcel
import android.os.Parcelable

class PushNotificationModel() : Parcelable {

    var notificationTitle: String = ""
    var notificationDescription: String = ""
    var redirectUrl: String = ""
    var imageUrl: String = ""
    /**
     * Defaults to the text "0", not an empty string, when no id is set.
     */
    var refCheckInHistoryId: String = "0"

    /**
     * Reads the five strings in the exact order writeToParcel writes them; changing one order
     * without the other shifts every field into the wrong property.
     */
    constructor(parcel: Parcel) : this() {
        notificationTitle = parcel.readString().toString()
        notificationDescription = parcel.readString().toString()
        redirectUrl = parcel.readString().toString()
        imageUrl = parcel.readString().toString()
        refCheckInHistoryId = parcel.readString().toString()
    }

    override fun describeContents(): Int {
        TODO("not implemented")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(notificationTitle)
        parcel.writeString(notificationDescription)
        parcel.writeString(redirectUrl)
        parcel.writeString(imageUrl)
        parcel.writeString(refCheckInHistoryId)
    }

    /**
     * Android looks up this CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PushNotificationModel> {
        override fun createFromParcel(parcel: Parcel): PushNotificationModel {
            return PushNotificationModel(parcel)
        }

        override fun newArray(size: Int): Array<PushNotificationModel?> {
            return arrayOfNulls(size)
        }
    }
}
