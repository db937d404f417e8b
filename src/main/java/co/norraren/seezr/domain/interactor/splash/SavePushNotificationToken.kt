/*
 * Uploads a push notification token to the repository, retrying through apiCallRetry. Only after
 * the upload completes does it store the token in shared preferences under prefs_user_push_token,
 * so a failed upload stores nothing.
 */
package co.norraren.seezr.domain.interactor.splash

import android.content.SharedPreferences
import androidx.core.content.edit
import co.norraren.seezr.domain.ext.apiCallRetry
import co.norraren.seezr.domain.repository.IRepository
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

internal class SavePushNotificationToken(
    private val repository: IRepository,
    private val prefs: SharedPreferences,
    private val timerScheduler: Scheduler = Schedulers.computation()
) {

    operator fun invoke(notificationToken: String): Completable {
        return repository.sendUserPushToken(notificationToken)
            .apiCallRetry(timerScheduler)
            .andThen(saveToken(notificationToken))
    }

    private fun saveToken(notificationToken: String): Completable {
        // fromAction defers the write until the Completable runs, so the preferences change only
        // after the preceding send has succeeded.
        return Completable.fromAction {
            prefs.edit {
                putString("prefs_user_push_token", notificationToken)
            }
        }
    }
}
