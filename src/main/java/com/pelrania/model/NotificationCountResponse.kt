/*
 * Gson model of the bell notification count reply; the count sits in the notification_count field
 * of the items in the bellNotificationCount list.
 */
package com.pelrania.model

import com.google.gson.annotations.SerializedName

class NotificationCountResponse {
    var resultCode: Int? = null
    var data: Data? = null

    inner class Data {
        @SerializedName("bellNotificationCount")
        var bellNotificationCount: List<NotificationCount>? = null
    }

    class NotificationCount {
        @SerializedName("notification_count")
        var notificationCount: Int? = null
    }
}
