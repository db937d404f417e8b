package ae.belvatro.libraryuaepass.network

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import co.norraren.seezr.R
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * App helpers that R8 had merged into the class `a` of this package; the app calls them by these
 * names.
 */

/**
 * The text as an Int; null, blank or non-numeric text counts as 0.
 */
fun CharSequence?.toIntValue(): Int = this?.toString()?.trim()?.toIntOrNull() ?: 0

/**
 * Starts the intent; false when no activity can handle it.
 */
fun Activity.startActivitySafely(intent: Intent): Boolean =
    try {
        startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }

fun Context.permissionStatus(permission: String): Int = ContextCompat.checkSelfPermission(this, permission)

/**
 * VISIBLE for true; GONE for false or null.
 */
fun Boolean?.toVisibility(): Int = if (this == true) View.VISIBLE else View.GONE

/**
 * Badge icon of a deal category (1-based, as in the deal_types array); null for any other value.
 */
fun Context.dealCategoryBadge(dealCategory: Int): Drawable? =
    when (dealCategory) {
        1 -> R.drawable.ic_deal_category_1
        2 -> R.drawable.ic_deal_category_2
        3 -> R.drawable.ic_deal_category_3
        4 -> R.drawable.ic_deal_category_4
        5 -> R.drawable.ic_deal_category_5
        else -> null
    }?.let { ContextCompat.getDrawable(this, it) }

/**
 * Opens this app's page in the system settings.
 */
fun Context.openAppSettings() {
    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
}

fun Context.isGooglePlayServicesAvailable(): Boolean =
    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
