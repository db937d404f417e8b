/*
 * Handles incoming FCM messages without calling the parent's handling. It passes the message's
 * "router" data value to DeepLinkMainUriStore, then posts a notification that opens
 * SplashActivity. The notification takes its title and body from the notification payload and uses
 * the default channel id from resources. It is cancelled when tapped.
 */
package co.norraren.seezr.presentation.utils

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import co.norraren.seezr.R
import co.norraren.seezr.domain.interactor.main.DeepLinkMainUriStore
import co.norraren.seezr.presentation.splash.SplashActivity
import com.google.firebase.messaging.RemoteMessage
import com.mixpanel.android.mpmetrics.MixpanelFCMMessagingService
import org.koin.android.ext.android.inject

class PushNotificationReceiver : MixpanelFCMMessagingService() {

    private val uriStore: DeepLinkMainUriStore by inject()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val messageData = remoteMessage.data
        val intent = Intent(this, SplashActivity::class.java)
        // CLEAR_TOP removes activities above an existing SplashActivity instead of stacking
        // another copy.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        val deepLink = messageData["router"]
        // Null when the data has no "router" key; it is passed to the store either way, before the
        // notification exists.
        uriStore.set(deepLink)

        // Every message uses request code 0 and FLAG_UPDATE_CURRENT, so they all share one
        // PendingIntent.
        @SuppressLint("UnspecifiedImmutableFlag")
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        // Title and content stay null when the message has no notification payload.
        val title = remoteMessage.notification?.title
        val content = remoteMessage.notification?.body

        val builder = NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id)).apply {
            setContentIntent(pendingIntent)
            setContentTitle(title)
            setContentText(content)
            setSmallIcon(R.drawable.ic_notification_small_icon)
            setColor(ContextCompat.getColor(this@PushNotificationReceiver, R.color.completed))
            setStyle(NotificationCompat.BigTextStyle())
        }

        builder.build().apply {
            flags = flags or Notification.FLAG_AUTO_CANCEL
            // The fixed id 201 makes each new message replace the previous notification rather
            // than add one.
            NotificationManagerCompat.from(this@PushNotificationReceiver).notify(201, this)
        }
    }
}
