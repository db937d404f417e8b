/*
 * Click listener bound to one item. A tap hands that item to onClicked, whatever view was clicked.
 */
package co.norraren.seezr.presentation.carspecs

import android.view.View

internal class ItemClickListener<T>(
    holder: CarSpecsAdapter.CarSpecViewHolder,
    internal val onPassed: (View, T) -> Unit,
    internal val item: T,
    internal val onClicked: (T) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View?) { onClicked(item) }
}
