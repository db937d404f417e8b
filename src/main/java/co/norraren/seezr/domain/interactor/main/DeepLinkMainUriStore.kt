/*
 * Persists one deep link string in SharedPreferences: get returns null when none is stored, and
 * remove writes null, which clears the key.
 */
package co.norraren.seezr.domain.interactor.main

import android.content.SharedPreferences

class DeepLinkMainUriStore(private val prefs: SharedPreferences) {

    private companion object {
        const val KEY_DEEP_LINK_MAIN_URI = "deep_link_main_uri"
    }

    fun get() = prefs.getString(KEY_DEEP_LINK_MAIN_URI, null)

    fun remove() {
        prefs.edit().putString(KEY_DEEP_LINK_MAIN_URI, null).apply()
    }

    fun set(deepLink: String?) {
        prefs.edit().putString(KEY_DEEP_LINK_MAIN_URI, deepLink).apply()
    }

}
