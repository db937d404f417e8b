/*
 * Opens the app's own store page when its dialog button is pressed. The market URI goes to an
 * installed store app. If no app handles it, the ActivityNotFoundException sends the user to the
 * web listing instead.
 */
package co.norraren.seezr.presentation.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

class RateAppListener internal constructor(private val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val packageName = context.packageName
        val uri = "market://details?id=$packageName"
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.packageName)))
        }

    }
}
