/*
 * Shows the given view while the observed flag is true and hides it otherwise, through
 * setVisibleOrGone.
 */
package co.norraren.seezr.presentation.leasecars

import android.view.View
import androidx.lifecycle.Observer
import co.norraren.seezr.presentation.utils.ViewBindingAdapters

internal class ComingSoonObserver(private val view: View) : Observer<Boolean> {

	override fun onChanged(value: Boolean?) = ViewBindingAdapters.setVisibleOrGone(view, value)
}
