/*
 * Adds client headers to each request passing through OkHttp: location coordinates, stored cookies
 * or a bearer token, an Arabic language tag for RTL layouts, OS and app build data, the Android ID
 * and a country code. SharedPreferences and the location store are read on each call, so values
 * stored elsewhere take effect on the next request.
 */
package co.norraren.seezr.domain.httpinterceptor

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import co.norraren.seezr.domain.interactor.common.UserLocationStore
import co.norraren.seezr.presentation.base.AndroidApplication
import co.norraren.seezr.presentation.utils.AppUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class RequestHeadersInterceptor(
    private val prefs: SharedPreferences,
    private val locationStore: UserLocationStore
) : Interceptor {

    @SuppressLint("HardwareIds")
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val request: Request.Builder = chain.request().newBuilder().apply {
            addHeader("Seez-Client-Lat", locationStore.latitude.toString())
            addHeader("Seez-Client-Lng", locationStore.longitude.toString())

        // When a cookie set is stored, only entries containing "token" are sent, each as its own
        // Cookie header. Otherwise Authorization carries the stored Firebase token, which is blank
        // if none is saved.
        if (prefs.contains("cookie")) {
            val cookieTokensSet = prefs.getStringSet("cookie", HashSet()) as HashSet<String>
            cookieTokensSet.forEach {
                if (it.contains("token")) {
                    addHeader("Cookie", it)
                }
            }
        } else {
            addHeader("Authorization", "Bearer ${prefs.getString("FIREBASE_ACCESS_TOKEN", "") ?: ""}")
        }


            if (AppUtils.isRtl()) addHeader("Accept-Language", "ar")
            addHeader("Client-OS", "Android")
            addHeader("Client-OS-Version", Build.VERSION.RELEASE)
            addHeader("Client-App-Version", "3.1.6.124")
            addHeader("Client-App-Build", 124.toString())

            val clientID = Settings.Secure.getString(
                AndroidApplication.getInstance().contentResolver,
                Settings.Secure.ANDROID_ID
            )

            addHeader("Client-Device-Token", clientID)

            addHeader("Seez-Client-Country", prefs.getString("prefs_app_country_code", "AED")!!)
        }

        // Builds the copied request with the added headers and passes it down the chain.
        return chain.proceed(request.build())
    }
}
