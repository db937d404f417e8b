/*
 * Passes each observed height, including null, to ViewBindingAdapters.animateHeight for the
 * wrapped FrameLayout.
 */
package co.norraren.seezr.presentation.onlinebuying.listings

import android.widget.FrameLayout
import androidx.lifecycle.Observer
import co.norraren.seezr.presentation.utils.ViewBindingAdapters

internal class FrameVisibilityObserver(private val layout: FrameLayout) :
    Observer<Int> {
    override fun onChanged(height: Int?) {
        ViewBindingAdapters.animateHeight(layout, height)
    }
}
