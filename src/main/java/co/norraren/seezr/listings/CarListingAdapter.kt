/*
 * A RecyclerView adapter that is also a lifecycle Observer: each non-null list it receives
 * replaces the rows and redraws them all. getItemViewType sorts rows into car, header and ad
 * types. Car rows get a subclass-built holder inflated from layoutResId. Headers and ads share a
 * bare TextView holder, which shows the header text, or nothing for an ad.
 */
package co.norraren.seezr.listings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import co.norraren.seezr.domain.models.responses.carlistings.CarListing
import java.text.NumberFormat

/**
 * Shows the merged listing rows (cars, headers and native ads) observed from the view model.
 * Subclasses supply the car row layout and its view holder.
 */
abstract class CarListingAdapter<T : CarListing<T>>(
    val numberFormat: NumberFormat,
    val onSaleCarListItemClicked: (ListingCarListingListItem<T>) -> Unit,
    val onContactSellerClicked: (ListingCarListingListItem<T>) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Observer<List<ListItem>> {

    private var items = emptyList<ListItem>()

    abstract val layoutResId: Int

    abstract fun createItemViewHolder(rootView: View): CarListingItemViewHolder

    /**
     * A null emission is ignored and the old rows stay on screen. notifyDataSetChanged rebinds
     * every row without diffing.
     */
    override fun onChanged(list: List<ListItem>?) {
        if (list != null) {
            items = list
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Any row that is neither a header nor an ad counts as a car.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is HeaderCarListingListItem -> TYPE_HEADER
        is NativeAdListingItem -> TYPE_AD
        else -> TYPE_CAR
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_CAR -> createItemViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))
        else -> object : RecyclerView.ViewHolder(TextView(parent.context)) {}
    }

    /**
     * For an ad row the as? cast yields null, so its TextView shows no text.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is CarListingItemViewHolder -> holder.bind(item)
            else -> (holder.itemView as TextView).text = (item as? HeaderCarListingListItem)?.text
        }
    }

    abstract class CarListingItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(listItem: ListItem)
    }

    companion object {
        private const val TYPE_CAR = 0
        private const val TYPE_HEADER = 1
        private const val TYPE_AD = 2
    }
}
