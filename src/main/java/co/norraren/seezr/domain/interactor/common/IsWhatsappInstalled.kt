/*
 * Reports whether the WhatsApp package is installed, and maps the exception getPackageInfo throws
 * for a missing package to false.
 */
package co.norraren.seezr.domain.interactor.common

import android.content.Context

class IsWhatsappInstalled(private val context: Context) {

    operator fun invoke(): Boolean {
        return try {
            context.packageManager.getPackageInfo("com.whatsapp", 0) != null
        } catch (_: Exception) {
            false
        }
    }
}
