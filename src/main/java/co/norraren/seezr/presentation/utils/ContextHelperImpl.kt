package co.norraren.seezr.presentation.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * The app's Checkable: checked means the device has a connected network.
 */
class ContextHelperImpl(private val context: Context) : Checkable {
    override fun isChecked(): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .activeNetworkInfo?.isConnected == true
}
