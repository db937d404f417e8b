/*
 * Shows a list of OnlineSaleCollapsables as title and value rows in a RecyclerView. The adapter is
 * also its own LiveData observer, so each emitted list replaces the previous one wholesale. Each
 * row inflates item_listing_detail and is filled by looking up its two TextViews on every bind.
 */
package co.norraren.seezr.presentation.onlinebuying.listings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import co.norraren.seezr.R
import co.norraren.seezr.domain.models.responses.carlistings.OnlineSaleCollapsables

class ListingDetailsAdapter : RecyclerView.Adapter<ListingDetailsAdapter.DetailViewHolder>(),
    Observer<List<OnlineSaleCollapsables>> {

    private var items: List<OnlineSaleCollapsables> = emptyList()

    override fun onChanged(newItems: List<OnlineSaleCollapsables>?) {
        // A null emission clears the rows instead of keeping stale ones, and the full refresh
        // redraws every row.
        this.items = newItems ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        val data = items[position]
        holder.itemView.run {
            findViewById<TextView>(R.id.detailTitleTV).text = data.key
            // Several values stack one per line, for example ["A", "B"] shows as two lines, and
            // null values leave the text null.
            findViewById<TextView>(R.id.detailValueTV).text = data.values?.joinToString("\n")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder = DetailViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_listing_detail, parent, false)
    )

    class DetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
