/*
 * Receives push messages and turns them into system notifications, a background action, or a
 * delayed token task. onMessageReceived first logs every message as hand-built JSON-like text and
 * then takes one of two paths. Data-only messages either run a bg_action or build a notification
 * from the data fields with a tap intent into MainActivity. Messages with a notification payload
 * are shown from its title and body. Both paths key the notification id on the e_id hash, so a
 * later message for the same e_id replaces the earlier notification instead of adding another.
 */
package org.syberel.terremoto

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import appsetup.AppSetup
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import tasks.TaskRunnable
import config.LibraryConfig as LibConfig

class MyFirebaseMessagingService : FirebaseMessagingService() {

    private val tag: String
        get() = javaClass.simpleName

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // check for data payload
        val data: Map<String, String> = remoteMessage.data

        val notification = remoteMessage.notification

        // log message
        val json = StringBuilder()
        // The dump is built only for the log, and values are inserted as they are, without
        // escaping. Null header fields appear as the text null.
        json.append("{\n")
        json.append("  \"messageId\": \"${remoteMessage.messageId ?: "null"}\",\n")
        json.append("  \"messageType\": \"${remoteMessage.messageType ?: "null"}\",\n")
        json.append("  \"senderId\": \"${remoteMessage.senderId ?: "null"}\",\n")
        json.append("  \"from\": \"${remoteMessage.from ?: "null"}\",\n")
        json.append("  \"to\": \"${remoteMessage.to ?: "null"}\",\n")
        json.append("  \"ttl\": ${remoteMessage.ttl},\n")
        json.append("  \"sentTime\": ${remoteMessage.sentTime},\n")
        json.append("  \"data\": {\n")
        data.forEach { (key, value) ->
            json.append("    \"$key\": \"$value\",\n")
        }
        json.append("  },\n")
        if (notification != null) {
            json.append("  \"notification\": {\n")
            json.append("    \"title\": \"${notification.title ?: "null"}\",\n")
            json.append("    \"body\": \"${notification.body ?: "null"}\",\n")
            json.append("    \"channelId\": \"${notification.channelId ?: "null"}\"\n")
            json.append("  }\n")
        } else {
            json.append("  \"notification\": null\n")
        }
        json.append("}")
        LibConfig.log(tag, "onMessageReceived JSON: $json")

        // handle data-only push notification
        if ((remoteMessage.notification == null) && (remoteMessage.data.isNotEmpty())) {
            // Reached only when there is no notification payload and at least one data key. A
            // message with neither goes to the outer else branch and is logged as an unexpected
            // type.
            LibConfig.log(
                tag,
                "onMessageReceived: data-only notification"
            )
            // check for particular action to perform, ie. bg_action = cancel_all_notifications
            val dataBgAction: String? = data["bg_action"]
            // bg_action takes precedence over title and e_id: when it is present no notification
            // is built, and any value other than cancel_all_notifications is ignored.
            if (dataBgAction != null) {
                when (dataBgAction) {
                    "cancel_all_notifications" -> {
                        val notificationManager =
                            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                        // Removes every notification this app has posted, including ones created
                        // by the branches below.
                        notificationManager.cancelAll()
                    }
                    else -> {}
                }
            } else if ((data["title"] != null) && (data["e_id"] != null)) {
                // check for proper data
                val intent = Intent(this, MainActivity::class.java)
                // With both flags, an existing MainActivity at the top of the task is reused and
                // receives the intent through onNewIntent, and any activities above an existing
                // instance are closed.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

                // add extras to intent
                intent.putExtra("e_id", data["e_id"])
                LibConfig.log(tag, "preparing intent extras, e_id = " + data["e_id"])

                // The request code is the notification's id (the e_id's hash), so each notification
                // keeps its own PendingIntent and opens its own e_id. FLAG_IMMUTABLE is required
                // from Android 12 (S) on.
                val pendingIntent: PendingIntent =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.getActivity(
                            this, data["e_id"].hashCode(), intent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    } else {
                        PendingIntent.getActivity(
                            this, data["e_id"].hashCode(), intent,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }
                // data: { title, subtitle, badge, body, e_id }

                var badge = 1
                if (data["badge"] != null) {
                    badge = data["badge"]!!.toInt()
                }
                // The channel id comes from resources, so on Android 8 and later that channel must
                // exist for the notification to appear. PRIORITY_HIGH and CATEGORY_ALARM take
                // effect on older releases, where the channel does not set importance.
                val notificationBuilder = NotificationCompat.Builder(
                    this,
                    getString(R.string.default_notifications_channel_id)
                )
                    .setSmallIcon(R.drawable.notification_icon)
                    .setColor(
                        ContextCompat.getColor(
                            this,
                            R.color.colorPrimary
                        )
                    )
                    .setContentTitle(data["title"])
                    .setContentText(data["body"])
                    .setSubText(data["subtitle"])
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory(NotificationCompat.CATEGORY_ALARM)
                    .setContentIntent(pendingIntent) // handles click
                    .setAutoCancel(true)

                // to avoid duplicated fcm notification, according to fcm_message.data.e_id,
                // so previous FCM notification is replaced by the update (more recent) one
                val notificationId = data["e_id"].hashCode()
                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                // show the notification
                notificationManager.notify(notificationId, notificationBuilder.build())
            } else {
                // Data-only messages that lack a title or an e_id are logged and no notification
                // is posted.
                LibConfig.log(
                    tag,
                    "data[title] or data[e_id] are null"
                )
            }
        } else { // check if message contains a notification payload
            // This branch is also taken when a notification payload arrives together with data,
            // and the data then supplies only the optional e_id.
            if (remoteMessage.notification != null) {
                val notificationData = remoteMessage.notification!!
                val title = notificationData.title
                val text = notificationData.body
                LibConfig.log(
                    tag,
                    "onMessageReceived: notification payload, title:$title, body:$text"
                )
                // No content intent is attached here, so tapping this notification does not open
                // MainActivity with an e_id.
                val notificationBuilder = NotificationCompat.Builder(
                    this,
                    getString(R.string.default_notifications_channel_id)
                )
                    .setSmallIcon(R.drawable.notification_icon)
                    .setColor(
                        ContextCompat.getColor(
                            this,
                            R.color.colorPrimary
                        )
                    )
                    .setContentTitle(title)
                    .setContentText(text)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory(NotificationCompat.CATEGORY_ALARM)
                    .setAutoCancel(true)
                var notificationId = 0
                // to avoid duplicated notification, according to data.e_id,
                // so last FCM notification is replaced by the update one
                if (data["e_id"] != null) {
                    notificationId = data["e_id"].hashCode()
                } else {
                    // title is nullable, and Kotlin's hashCode on null returns 0. Messages with
                    // neither an e_id nor a title therefore all share id 0 and replace one
                    // another.
                    notificationId = title.hashCode()
                }
                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                // show the notification
                notificationManager.notify(notificationId, notificationBuilder.build())
            } else {
                // unexpected type of notification
                LibConfig.log(
                    tag,
                    "onMessageReceived: unexpected type of notification"
                )
            }
        }
    }

    /**
     * The token is handed to TaskRunnable after 7000 ms instead of right away. The Handler is
     * bound to the main looper, so the task runs on the main thread whichever thread this callback
     * arrives on.
     */
    override fun onNewToken(token: String) {

        // handle the new token after a delay
        Handler(Looper.getMainLooper())
            .postDelayed(TaskRunnable(18, this, token), 7000L)
    }

    override fun onCreate() {
        super.onCreate()
        // Android calls onCreate before any message or token callback on this instance, so
        // AppSetup.initialize has already run with the application context when those handlers
        // execute.
        AppSetup.initialize(applicationContext, null)
    }
}
