/*
 * Compares the adapter's current items with a new list for DiffUtil. Rows match by id, and they
 * count as unchanged only when the items are equal. Old items are read live from the adapter, so
 * they must stay fixed while the diff runs.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing

import androidx.recyclerview.widget.DiffUtil

class DiffCallback(private val outer: PaymentMethodAdapter, private val newList: List<PaymentMethodListItem>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return outer.items.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return outer.items[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return outer.items[oldItemPosition] == newList[newItemPosition]
    }

}
