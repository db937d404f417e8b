package co.norraren.seezr.domain.httpinterceptor

import android.content.SharedPreferences
import com.google.firebase.auth.FirebaseAuth
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Interceptor
import okhttp3.Response

class TokenRefreshingInterceptor(
    private val prefs: SharedPreferences,
    private val fireAuth: FirebaseAuth
) : Interceptor {

    /**
     * [authenticationCompleted] will be set to true if no user is signed in
     * it will be set to false otherwise until request for refresh token completes and will, eventually, be set to true
     * we need that to wait until the token gets refreshed
     */
    override fun intercept(chain: Interceptor.Chain): Response {

        val currentUser = fireAuth.currentUser

        /** block until refreshing token completes to be sure to send the correct token **/
        val authenticationCompleted = AtomicBoolean(currentUser == null)

        // With forceRefresh false, the cached token is returned unless it has expired, and the
        // listener fires asynchronously.
        currentUser?.getIdToken(false)?.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                prefs.edit().apply {
                    putString("FIREBASE_ACCESS_TOKEN", task.result?.token)
                }.apply()
            }
            // Also set on failure, so the loop below ends and the previously stored token is sent.
            authenticationCompleted.set(true)
        }

        // Spins the calling thread until the listener runs, so this must not run on the thread
        // that delivers it.
        while (!authenticationCompleted.get()) {
            Thread.sleep(1)
        }

        return chain.proceed(chain.request())
    }
}
