/*
 * Handles completion of the anonymous sign-in started from the onboarding skip hint. On success it
 * fetches the user's ID token, saves the session, tracks the skip with the page the user was on,
 * marks onboarding as seen, and moves to MainActivity, finishing the onboarding screen. On failure
 * it shows the error in a dialog.
 */
package co.norraren.seezr.presentation.onboarding

import android.content.Intent
import androidx.core.content.edit
import co.norraren.seezr.presentation.main.MainActivity
import co.norraren.seezr.presentation.profile.MessageDialogFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.GetTokenResult

internal class OnboardingSignInListener<TResult> ( val activity: OnboardingActivity): OnCompleteListener<AuthResult> {
    override fun onComplete(task: Task<AuthResult>) {

        if (task.isSuccessful) { // If sign in succeeds
            // With no current user or no token task, the listener returns and the user stays on
            // onboarding with no message.
            val user = activity.firebaseAuth.currentUser ?: return
            // Passing false lets Firebase return a cached token instead of forcing a refresh.
            val tokenTask = user.getIdToken(false) ?: return
            tokenTask.addOnCompleteListener(object : OnCompleteListener<GetTokenResult?> {
                override fun onComplete(refreshToken: Task<GetTokenResult?>) {
                    // The session is saved as "Anonymous", with a null token when none was taken.
                    val token = if (refreshToken.isSuccessful) refreshToken.result?.token else null
                    activity.saveUserSession(user, "Anonymous", token)
                    // product records currentPage, so skipping from the third slide sends 2.
                    activity.appSettings.trackOnboarding(
                        signUp = false,
                        signIn = false,
                        browse = false,
                        product = activity.currentPage
                    )

                    with(activity) {
                        preferences.edit {
                            putBoolean("onboarding_slider_seen", true)
                        }
                        val intent = Intent(activity, MainActivity::class.java)
                        startActivity(intent)
                        finish()
                    }
                }
            })
        } else {
            val message: String? = task.exception?.message
            // A failure without a message shows nothing.
            if (message != null) {
                MessageDialogFragment.newInstance(message)
                    .show(activity.supportFragmentManager, MessageDialogFragment::class.java.simpleName)
            }
        }
    }
}
