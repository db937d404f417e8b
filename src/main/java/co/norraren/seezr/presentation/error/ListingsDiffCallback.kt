/*
 * Compares old and new SaleCar lists for DiffUtil. Rows are the same item when both runtime class
 * and id match, and have the same contents only when the two objects are equal.
 */
package co.norraren.seezr.presentation.error

import androidx.recyclerview.widget.DiffUtil
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar

class ListingsDiffCallback(
    private val oldItems: List<SaleCar>,
    private val newItems: List<SaleCar>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        // If two rows share an id but are different subclasses, they count as different items, so
        // DiffUtil removes and inserts them rather than rebinding in place.
        return oldItem::class == newItem::class && oldItem.id == newItem.id
    }
}
