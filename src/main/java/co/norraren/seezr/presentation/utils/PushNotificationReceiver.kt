package co.norraren.seezr.presentation.utils

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.h_2
import androidx.core.app.i_2
import androidx.core.app.m
import co.norraren.seezr.R
import co.norraren.seezr.domain.interactor.main.DeepLinkMainUriStore
import co.norraren.seezr.presentation.splash.SplashActivity
import com.google.firebase.messaging.t
import com.mixpanel.android.b.w
import org.koin.android.ext.android.inject

class PushNotificationReceiver : w() {

    private val uriStore: DeepLinkMainUriStore by inject()

    override fun f(remoteMessage: t) {
        val messageData = remoteMessage.a1()
        val intent = Intent(this, SplashActivity::class.java)
        // CLEAR_TOP reuses an existing SplashActivity on the back stack instead of stacking
        // another one on top.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        val deepLink = messageData["router"]
        // The value is stored even when the message has no "router" key, in which case it is null.
        uriStore.set(deepLink)

        // Request code 0 with FLAG_UPDATE_CURRENT means every push shares one PendingIntent.
        @SuppressLint("UnspecifiedImmutableFlag")
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        // Title and content stay null when b1() returns null.
        val title = remoteMessage.b1()?.c()
        val content = remoteMessage.b1()?.a()

        val builder = i_2(this, getString(R.string.default_notification_channel_id)).apply {
            f(pendingIntent)
            h(title)
            g(content)
            q(R.drawable.ic_notification_small_icon)
            e(androidx.core.a.a.b(this@PushNotificationReceiver, R.color.completed))
            s(h_2())
        }

        builder.a().apply {
            // AUTO_CANCEL removes the notification once it is tapped.
            flags = flags or Notification.FLAG_AUTO_CANCEL
            // The fixed id 201 makes each new push replace the one shown before.
            m.b(this@PushNotificationReceiver).d(201, this)
        }
    }
}
