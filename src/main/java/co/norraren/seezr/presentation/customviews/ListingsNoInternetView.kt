/*
 * A centred vertical no-internet message whose retry button calls the listener set through
 * setRetryListener.
 */
package co.norraren.seezr.presentation.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import co.norraren.seezr.R

class ListingsNoInternetView @JvmOverloads constructor(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {
    /**
     * Null until setRetryListener is called, so earlier retry taps do nothing.
     */
    private var retryListener: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        inflate(context, R.layout.v_market_listings_no_internet, this)
        findViewById<View>(R.id.retryButton).setOnClickListener {
            retryListener?.invoke()
        }
    }

    fun setRetryListener(listener: () -> Unit) {
        // A later call replaces the previous listener.
        this.retryListener = listener
    }
}
