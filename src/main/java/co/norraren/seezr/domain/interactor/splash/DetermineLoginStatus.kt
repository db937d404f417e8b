/*
 * Reports whether a Firebase user is signed in. With no current user it emits false at once;
 * otherwise it fetches the user's ID token, stores it in preferences and emits true, or fails if
 * the fetch fails.
 */
package co.norraren.seezr.domain.interactor.splash

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject

class DetermineLoginStatus(
    private val fireAuth: FirebaseAuth,
    private val prefs: SharedPreferences
) {
    operator fun invoke(): Single<Boolean> {
        fireAuth.currentUser?.let { user ->
            val subject = SingleSubject.create<Boolean>()
            // hide() stops callers from emitting into the subject, and the token request starts
            // only when someone subscribes, not when invoke is called.
            return subject.hide().doOnSubscribe {
                // Passing false returns the cached token unless it has expired, instead of forcing
                // a refresh.
                user.getIdToken(false).addOnCompleteListener(object : OnCompleteListener<GetTokenResult> {
                    override fun onComplete(task: Task<GetTokenResult>) {
                        if (task.isSuccessful) {
                            prefs.edit {
                                putString("FIREBASE_ACCESS_TOKEN", task.result?.token)
                            }
                            subject.onSuccess(true)
                        } else {
                            subject.onError(IllegalStateException("something"))
                        }
                    }
                })
            }
        } ?: kotlin.run {
            return Single.just(false)
        }
    }
}
