/*
 * Shows car spec choices in a RecyclerView, mixing plain text header rows with clickable rows. The
 * adapter is a lifecycle Observer. Each non-null list it receives is diffed against the current
 * items through CarSpecsDiffCallback, then stored, and the row changes are dispatched. The view
 * type of each item picks which holder is inflated. Clickable holders pass the tapped item to the
 * listener given at construction.
 */
package co.norraren.seezr.presentation.carspecspicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import co.norraren.seezr.R

class CarSpecsAdapter(private val itemClickListener: (CarSpecsListItem) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Observer<Any> {

    var items: List<CarSpecsListItem> = listOf()
        private set

    /**
     * A null value is ignored and leaves the rows unchanged. The diff must be computed before
     * items is replaced, because CarSpecsDiffCallback reads the old list from items. Assigning
     * first would compare the new list with itself and dispatch no changes.
     */
    override fun onChanged(newItems: Any?) {
        (newItems as List<CarSpecsListItem>?)?.let {
            val diffResult = androidx.recyclerview.widget.DiffUtil.calculateDiff(CarSpecsDiffCallback(this, it), true)
            items = it
            diffResult.dispatchUpdatesTo(androidx.recyclerview.widget.AdapterListUpdateCallback(this))
        }
    }

    override fun getItemCount(): Int = items.size

    // 1 marks a plain text header row, 0 a clickable row
    override fun getItemViewType(position: Int): Int = if (items[position] is TextListItem) 1 else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Only view type 0 receives the click listener, and any type other than 0 or 1 fails
            // at once.
            0 -> ClickableItemViewHolder(layoutInflater.inflate(R.layout.list_item_clickable, parent, false), itemClickListener)
            1 -> TextItemViewHolder(layoutInflater.inflate(R.layout.list_item_text, parent, false))
            else -> throw IllegalStateException("Cannot create ViewHolder for unknown view type $viewType")
        }
    }

    abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        abstract fun bind(listItem: CarSpecsListItem)
    }

    class ClickableItemViewHolder(itemView: View, private val listItemClickListener: (CarSpecsListItem) -> Unit)
        : ItemViewHolder(itemView) {

        private val textView = itemView.findViewById<TextView>(R.id.text)
        private var boundItem: CarSpecsListItem? = null

        override fun bind(listItem: CarSpecsListItem) {
            // The listener is set again on every bind because holders are recycled, so a click
            // reports the item the row shows at that moment.
            itemView.setOnClickListener { listItemClickListener(listItem) }
            boundItem = listItem
            textView.text = listItem.text
            textView.setTextColor(listItem.textColor)
        }
    }

    class TextItemViewHolder(itemView: View) : ItemViewHolder(itemView) {

        private val textView = itemView.findViewById<TextView>(R.id.text)

        override fun bind(listItem: CarSpecsListItem) {
            textView.text = listItem.text
        }
    }
}
