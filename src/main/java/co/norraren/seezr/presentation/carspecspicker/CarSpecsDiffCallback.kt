/*
 * Tells DiffUtil how the adapter's current items relate to a new list. Two rows count as the same
 * when they have the same class and the same text.
 */
package co.norraren.seezr.presentation.carspecspicker

class CarSpecsDiffCallback(private val adapter: CarSpecsAdapter, private val newList: List<CarSpecsListItem>)
    : androidx.recyclerview.widget.DiffUtil.Callback() {

    /**
     * Matched rows are never reported as changed, so a change to textColor alone does not rebind
     * the row.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = true

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = adapter.items[oldItemPosition]
        val newItem = newList[newItemPosition]
        return oldItem::class.java == newItem::class.java && oldItem.text == newItem.text
    }

    override fun getNewListSize(): Int = newList.size

    override fun getOldListSize(): Int = adapter.items.size
}
