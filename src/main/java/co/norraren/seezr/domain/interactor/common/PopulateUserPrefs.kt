/*
 * Copies a signed-in user's token, login provider and the profile fields that provider supplies
 * into SharedPreferences, after dropping any stored cookie.
 */
package co.norraren.seezr.domain.interactor.common

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.firebase.auth.FirebaseUser

class PopulateUserPrefs(private val prefs: SharedPreferences) {
    operator fun invoke(user: FirebaseUser, loginProvider: String?, token: String?) {
        //remove saved old user data
        if (prefs.contains("cookie")) {
            prefs.edit { remove("cookie") }
        }
        // This is written for every provider, null included.
        prefs.edit { putString("FIREBASE_ACCESS_TOKEN", token) }
        prefs.edit { putString("user_login_provider", loginProvider) } // saves the login provider
        // Any other provider, null included, writes no name, email or picture keys.
        when (loginProvider) {
            "google", "facebook" ->
                prefs.edit {
                    putString("user_user_name", user.displayName)
                    putString("user_user_email", user.email)
                    // photoUrl is nullable, so a missing picture is stored as the text "null".
                    putString("user_profile_picture", user.photoUrl.toString())
                }
            "email" ->
                prefs.edit {
                    putString("user_user_name", user.displayName)
                    putString("user_user_email", user.email)
                }
            "phone" -> {
                // For phone logins the phone number goes under the email key.
                prefs.edit { putString("user_user_email", user.phoneNumber) }
            }
        }
    }
}
