/*
 * Counts notification dismissals in shared preferences. On the second one it turns off
 * notification sending, records the current time and resets the counter.
 */
package co.norraren.seezr.presentation.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.core.content.edit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NotificationDismissedReceiver : BroadcastReceiver(), KoinComponent {

    private val prefs: SharedPreferences by inject()

    override fun onReceive(context: Context, intent: Intent) {
        with(prefs) {
            edit {
                val notificationDismissNum =
                    getInt("prefs_notifications_dismissed_so_far", 0)
                putInt("prefs_notifications_dismissed_so_far", notificationDismissNum + 1)
            }

            // The edit above uses apply by default, which updates the in-memory values at once, so
            // this read sees the new count.
            if (getInt("prefs_notifications_dismissed_so_far", 0) == 2) {
                edit {
                    putBoolean("prefs_should_send_notifications", false)
                    putLong("last_notification_seen_date", System.currentTimeMillis())
                    // Once the key is removed, reads return the default 0, so counting starts
                    // again.
                    remove("prefs_notifications_dismissed_so_far")
                }
            }
        }
    }
}
