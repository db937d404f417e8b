/*
 * Handles the end of an anonymous Firebase sign-in for ProfileActivity. On success it asks the
 * current user for an ID token without forcing a refresh. Saving the session and opening
 * EntryActivity happen only inside that nested token callback, because the token arrives
 * asynchronously.
 */
package co.norraren.seezr.presentation.profile

import co.norraren.seezr.presentation.entry.EntryActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.GetTokenResult

/**
 * Nothing happens when task.isSuccessful is false or there is no current user.
 */
internal class AnonymousLoginListener(private val activity: ProfileActivity) : OnCompleteListener<AuthResult> {
    override fun onComplete(task: Task<AuthResult>) {
        if (task.isSuccessful) {
            activity.firebaseAuth.currentUser?.let { user ->
                user.getIdToken(false)?.addOnCompleteListener(object :
                    OnCompleteListener<GetTokenResult> {
                    override fun onComplete(refreshToken: Task<GetTokenResult>) {
                        // A failed token request still saves the session and navigates, only with
                        // a null token.
                        val token = if (refreshToken.isSuccessful) refreshToken.result?.token else null
                        activity.saveUserSession(user, "Anonymous", token)
                        EntryActivity.start(activity, requestingLoginOpenPagerTab = false, clearTask = true)
                    }
                })
            }
        }
    }
}
