/*
 * Shows the sort options that arrive through LiveData, one row each, with a check mark on the
 * selected option. Each emission replaces the whole list and redraws every row. Every view holder
 * keeps the item it last bound, so the click listener set once at creation always reports the
 * row's current option.
 */
package co.norraren.seezr.listings

import ae.belvatro.libraryuaepass.network.toVisibility
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import co.norraren.seezr.R

class SortingOptionsAdapter(private val onSortingOptionClicked: (SortingOptionListItem) -> Unit)
    : RecyclerView.Adapter<SortingOptionsAdapter.SortingOptionViewHolder>(),
        Observer<List<SortingOptionListItem>> {

    private var items = emptyList<SortingOptionListItem>()

    /**
     * A null list is ignored and the previous rows stay on screen.
     */
    override fun onChanged(list: List<SortingOptionListItem>?) {
        if (list != null) {
            items = list
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(viewHolder: SortingOptionViewHolder, position: Int) {
        val item = items[position]
        // The holder keeps the item so that its click listener, set once in init, reports the
        // option bound now.
        viewHolder.item = item
        with(viewHolder.itemView) {
            val sortingNameTV = findViewById<TextView>(R.id.sortingNameTV)
            sortingNameTV.text = resources.getString(item.nameRes)
            val sortingCheckIV = findViewById<ImageView>(R.id.sortingCheckIV)
            sortingCheckIV.visibility = item.isSelected.toVisibility()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortingOptionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.row_sorting_option, parent, false)
        return SortingOptionViewHolder(view)
    }

    inner class SortingOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var item: SortingOptionListItem

        init {
            // The item is lateinit; it is bound in onBindViewHolder before the row can be shown
            // and tapped.
            itemView.setOnClickListener { onSortingOptionClicked(item) }
        }
    }
}
