package co.norraren.uaepasslib

import ae.belvatro.libraryuaepass.UAEPassController
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Starts the UAE Pass login in the browser. The authorization code is not exchanged here: it goes
 * to the callback, and the app sends it to its backend with the same redirect URI.
 */
class UaePassConfig(private val context: Context) {

    interface Callback {
        fun onAuthCodeReceived(code: String)
        fun onUaePassError(message: String?)
        fun onCancel()
    }

    /**
     * Opens the identity provider's authorize page; the redirect comes back through
     * UAEPassController.resume, which calls [callback].
     */
    fun startLogin(context: Context, callback: Callback) {
        UAEPassController.pending = callback
        // The code names no identity-provider address: the default is a placeholder on an
        // .example host, and the real one is set with -Dseezr.uaepass.url.
        val uri = Uri.parse(System.getProperty("seezr.uaepass.url", "https://uaepass-id.example/"))
            .buildUpon()
            .appendEncodedPath("trustedx-authserver/oauth/main-as")
            // Parameter names and values as UAEPassAccessTokenRequestModel holds them
            // (responseType, clientId, redirectUrl, scope, acrValues).
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("client_id", CLIENT_ID)
            .appendQueryParameter("redirect_uri", REDIRECT_URI)
            .appendQueryParameter("scope", "urn:uae:digitalid:profile")
            .appendQueryParameter("acr_values", "urn:safelayer:tws:policies:authentication:level:low")
            .build()
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    companion object {
        private const val CLIENT_ID = "carshop_app"

        // An address in the app's scheme that the manifest routes to InitiateOnlineBuyingFlowActivity
        // (onNewIntent); PurchaseFlowStoreImpl sends the same redirect_uri when it exchanges the code.
        const val REDIRECT_URI = "seez://uaepass/authorization/return"
    }
}
