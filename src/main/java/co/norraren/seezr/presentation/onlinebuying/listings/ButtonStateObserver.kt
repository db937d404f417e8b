/*
 * Mirrors an observed Boolean onto the button's checked state, treating null as unchecked.
 */
package co.norraren.seezr.presentation.onlinebuying.listings

import androidx.lifecycle.Observer
import co.norraren.seezr.presentation.customviews.BuyOnlineInfoButton

internal class ButtonStateObserver(private val button: BuyOnlineInfoButton) :
    Observer<Boolean> {
    override fun onChanged(it: Boolean?) {
        button.setChecked(it == true)
    }
}
