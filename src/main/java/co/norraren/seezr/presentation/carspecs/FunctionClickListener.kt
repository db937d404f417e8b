/*
 * Wraps a Kotlin function as a View.OnClickListener and passes the clicked view straight to it.
 */
package co.norraren.seezr.presentation.carspecs

import android.view.View

internal class FunctionClickListener(private val function: (View) -> Unit): View.OnClickListener {
	override fun onClick(v: View) {
		function.invoke(v)
	}
}
