/*
 * Models the bell-notification response: Gson fills resultCode and data, and data holds the
 * bellNotificationDetails array as NotificationData items. Each item maps snake_case JSON keys to
 * camelCase properties and is Serializable, so it can be passed in a Bundle. Its companion holds a
 * DiffUtil item callback of the kind a ListAdapter takes.
 */
package com.pelrania.model

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BellNotificationResponse {
    /**
     * Without a SerializedName, Gson matches this by the field name resultCode, and it stays null
     * when the key is absent.
     */
    var resultCode: Int?= null
    var data: Data ?= null
    inner class Data{
        @SerializedName("bellNotificationDetails")
        var bellNotificationDetails: List<NotificationData> ?= null
    }

    /**
     * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson uses. A
     * key missing from the JSON therefore leaves its property at 0 or an empty string, not null.
     * Apart from id, every property is a String, so Gson turns numeric JSON values into text.
     */
    class NotificationData(
        @SerializedName("id")
        val id: Int= 0,
        @SerializedName("notification_title")
        val notificationTitle: String= "",
        @SerializedName("bell_notification_message")
        val bellNotificationMessage: String= "",
        @SerializedName("redirect_url")
        val redirectUrl: String= "",
        @SerializedName("bell_notification_type_id")
        val bellNotificationTypeId: String= "",
        @SerializedName("bell_notification_type")
        val bellNotificationType: String= "",
        @SerializedName("flag_time")
        val flagTime: String= "",
        @SerializedName("total_notification_count")
        val totalNotificationCount: String= "",
        @SerializedName("route_code")
        val routeCode: String= "",
        @SerializedName("psr_uid")
        val psrUid: String= "",
        @SerializedName("psr_mobile")
        val psrMobile: String= "",
        @SerializedName("checkid_id")
        val checkidId: String= "",
        @SerializedName("ref_checkin_history_id")
        var refCheckInHistoryId: String= "",
        @SerializedName("bell_notification_template_id")
        val bellNotificationTemplateId: String= ""
    ): Serializable{
        companion object {
            var callback = object : DiffUtil.ItemCallback<NotificationData>() {
                override fun areItemsTheSame(oldItem: NotificationData, newItem: NotificationData) = oldItem == null

                @SuppressLint("DiffUtilEquals")
                override fun areContentsTheSame(oldItem: NotificationData, newItem: NotificationData) = oldItem == null
            }
        }

    }
}
