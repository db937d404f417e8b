package ae.belvatro.libraryuaepass

import android.net.Uri
import co.norraren.uaepasslib.UaePassConfig

/**
 * Holds the login started by UaePassConfig.startLogin until its redirect comes back.
 */
object UAEPassController {

    internal var pending: UaePassConfig.Callback? = null

    /**
     * Reads `code` or `error` from the redirect [url] and hands it to the pending callback, once.
     */
    @JvmStatic
    fun resume(url: String?) {
        val callback = pending ?: return
        pending = null
        val uri = Uri.parse(url ?: "")
        val code = uri.getQueryParameter("code")
        val error = uri.getQueryParameter("error")
        when {
            error == "access_denied" -> callback.onCancel()
            // The OAuth error code, which UaePassPurchaseViewModel.handleUaePassFailure switches on.
            error != null -> callback.onUaePassError(error)
            code != null -> callback.onAuthCodeReceived(code)
            else -> callback.onUaePassError(null)
        }
    }
}
