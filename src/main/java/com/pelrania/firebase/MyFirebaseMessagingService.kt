/*
 * Turns an incoming FCM data message into a system notification. onMessageReceived copies five
 * data keys into a PushNotificationModel and hands it to showNotification. That method builds the
 * notification on one channel, adds a downloaded big picture when an image URL is present, and
 * attaches a PendingIntent that opens NotificationHandlerActivity with the reference id and
 * redirect URL as extras. One uptime-based number serves as both the notification id and the
 * PendingIntent request code, so each posting gets its own slot.
 */
package com.pelrania.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.SystemClock
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.pelrania.R
import com.pelrania.base.AppClass
import com.pelrania.model.PushNotificationModel
import com.pelrania.ui.NotificationHandlerActivity

import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicInteger

class MyFirebaseMessagingService : FirebaseMessagingService() {

    private val tag = MyFirebaseMessagingService::class.java.simpleName
    /**
     * The same text serves as the channel id and the user-visible channel name.
     */
    private val channelId = "SAMPARK_APP"
    private val channelName = "SAMPARK_APP"
    private val notificationId = AtomicInteger(0)

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.w(tag, remoteMessage.data.toString())

        // Kotlin's toString on a missing key gives the text "null", not an empty string, so absent
        // fields arrive as "null"; showNotification checks for that text before it downloads an
        // image.
        val pushNotificationModel = PushNotificationModel().apply {
            notificationTitle = remoteMessage.data["notification_title"].toString()
            notificationDescription = remoteMessage.data["notification_description"].toString()
            redirectUrl = remoteMessage.data["redirect_url"].toString()
            imageUrl = remoteMessage.data["image_url"].toString()
            refCheckInHistoryId = remoteMessage.data["ref_checkin_history_id"].toString()
        }

        showNotification(AppClass.applicationContext(), pushNotificationModel)
    }

    /**
     * Builds and posts one notification. The context parameter supplies the system service and the
     * builder, while the intent and the accent colour use the application context from AppClass.
     */
    fun showNotification(context: Context, model: PushNotificationModel) {
        val intent = Intent(AppClass.applicationContext(), NotificationHandlerActivity::class.java)
        intent.putExtra("reference_id", model.refCheckInHistoryId)
        intent.putExtra("redirection_url", model.redirectUrl)
        // NEW_TASK lets the activity start from outside an activity context; CLEAR_TOP reuses an
        // existing NotificationHandlerActivity in the task by clearing the activities above it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Milliseconds since boot, cut to 32 bits by toInt; e.g. an uptime of 5_000_000_000 wraps
        // to 705_032_704. Two notifications posted in the same millisecond share an id, and the
        // second replaces the first.
        val notificationId = SystemClock.uptimeMillis().toInt()

        // Channels exist only from API 26. Creating a channel that already exists with this id
        // leaves its importance unchanged, so the call can repeat on every message without
        // resetting the user's settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(channelId, channelName,
                NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val builder = NotificationCompat.Builder(context, channelId)
        builder.setSmallIcon(R.drawable.notification)
        builder.setContentTitle(model.notificationTitle)
        builder.setAutoCancel(true)
        builder.color = ContextCompat.getColor(AppClass.applicationContext(), R.color.colorAccent)
        builder.setContentText(model.notificationDescription)
        // The launcher icon doubles as the large icon, loaded from this service's own resources.
        val image = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        builder.setLargeIcon(image)

        // Skips the picture when the key was missing (the "null" text) or blank. The download runs
        // synchronously inside this call, so the notification is posted only after the download
        // finishes or fails.
        if (model.imageUrl.isNotEmpty() && model.imageUrl != "null") {
            val picture = downloadBitmap(model.imageUrl)
            val style = NotificationCompat.BigPictureStyle()
            style.setSummaryText(model.notificationDescription)
            style.bigPicture(picture)
            builder.setStyle(style)
        }

        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addNextIntent(intent)
        // FLAG_UPDATE_CURRENT replaces the extras of any existing PendingIntent with the same
        // request code; FLAG_IMMUTABLE is required from Android 12 (S).
        val resultPendingIntent = stackBuilder.getPendingIntent(notificationId,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        builder.setContentIntent(resultPendingIntent)
        notificationManager.notify(notificationId, builder.build())
    }

    /**
     * Fetches and decodes the image on the calling thread. Any exception, such as a malformed URL
     * or a network error, is printed and turned into null, and a body that BitmapFactory cannot
     * decode also yields null.
     */
    fun downloadBitmap(url: String): Bitmap? {
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            // use closes the stream first, and the inner finally then disconnects even when
            // decoding throws.
            return try { connection.inputStream.use { BitmapFactory.decodeStream(it) } } finally { connection.disconnect() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
