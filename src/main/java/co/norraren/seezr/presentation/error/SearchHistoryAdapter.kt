/*
 * Lists saved car searches, each held as a SaleCar, in a RecyclerView, and receives new lists as
 * an androidx.lifecycle Observer through onChanged. onChanged swaps in the new list and notifies
 * the adapter: a full reset when nothing was shown yet, otherwise a DiffUtil diff.
 * onBindViewHolder hands each listing to ViewHolder.bind, which fills every field and attaches
 * fresh click listeners. Those listeners either call the three constructor callbacks or toggle an
 * expanded flag that is stored on the SaleCar itself.
 */
package co.norraren.seezr.presentation.error

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.norraren.seezr.R
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar
import co.norraren.seezr.domain.models.responses.carlistings.formattedCreationDate
import com.squareup.picasso.Picasso

class SearchHistoryAdapter(
    /** Called with the listing when "edit" is picked from its overflow menu. */
    private val swipeToEditSearchListing: (SaleCar) -> Unit,
    /** Called with the listing when "delete" is picked from its overflow menu. */
    private val swipeToDeleteSearchListing: (SaleCar) -> Unit,
    /** Called with the listing and its adapter position when the item or its results button is tapped. */
    private val clickSearchDetails: (SaleCar, position: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Observer<List<SaleCar>> {

    /**
     * Re-read from each parent in onCreateViewHolder, so it always holds the inflater of the most
     * recent parent.
     */
    private var inflater: LayoutInflater? = null
    /**
     * Starts empty; onChanged uses that emptiness to choose a full reset over a diff.
     */
    private var listings: List<SaleCar> = emptyList()

    override fun getItemCount(): Int {
        return listings.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
        val myViewHolder = holder as ViewHolder
        val listing = this.listings[position]
        myViewHolder.bind(listing)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        this.inflater = LayoutInflater.from(parent.context)
        val layout = inflater!!.inflate(R.layout.item_my_car, parent, false)
        return ViewHolder(
            parent.context,
            layout,
            swipeToEditSearchListing, swipeToDeleteSearchListing, clickSearchDetails
        )
    }

    /** Replaces or sets the listings to show in this adapter. */
    override fun onChanged(newListings: List<SaleCar>?) {
        // A null list is ignored, so the rows already shown stay in place.
        if (newListings == null) {
            return
        }

        // Use DiffUtil to see which ones have changed.
        if (this.listings.isEmpty()) {
            // Nothing on screen to diff against, so the list is taken as is and every row is
            // rebound.
            this.listings = newListings
            notifyDataSetChanged()
        } else {
            // The second argument turns on move detection, so reordered listings are reported as
            // moves rather than as a removal plus an insertion.
            val result = DiffUtil.calculateDiff(
                ListingsDiffCallback(
                    this.listings,
                    newListings
                ), true
            )
            // The field must be updated before the dispatch, because the notifications it sends
            // lead RecyclerView to call getItemCount and onBindViewHolder, which read this field.
            this.listings = newListings
            result.dispatchUpdatesTo(AdapterListUpdateCallback(this))
        }
    }

    /**
     * Keeps the three callbacks so that the nested click listeners, which only hold a reference to
     * the holder, can reach them.
     */
    class ViewHolder(
        private val ctx: Context,
        itemView: View,
        private val swipeToEditSearchListing: (SaleCar) -> Unit,
        private val swipeToDeleteSearchListing: (SaleCar) -> Unit,
        private val clickSearchDetails: (SaleCar, Int) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * The arrow rotates from wherever it currently is to 180 degrees (expanded) or 0 degrees
         * (collapsed) over 300 ms. A row that is already collapsed therefore animates from 0 to 0
         * and shows no visible motion.
         */
        private fun setDetailsExpanded(isExpanded: Boolean) {
            if (isExpanded) {
                itemView.findViewById<LinearLayout>(R.id.bottomExpandableLayout).visibility = View.VISIBLE
                ObjectAnimator.ofFloat(itemView.findViewById<ImageView>(R.id.expandDetailsIMG), "rotation", itemView.findViewById<ImageView>(R.id.expandDetailsIMG).rotation, 180f).setDuration(300).start()
            } else {
                itemView.findViewById<LinearLayout>(R.id.bottomExpandableLayout).visibility = View.GONE
                ObjectAnimator.ofFloat(itemView.findViewById<ImageView>(R.id.expandDetailsIMG), "rotation", itemView.findViewById<ImageView>(R.id.expandDetailsIMG).rotation, 0f).setDuration(300).start()
            }
        }

        /**
         * Every branch below writes its view, including when the value is missing. Rows are
         * recycled, so a view left untouched would still show the previous listing's text or
         * image.
         */
        fun bind(searchHistoryResponse: SaleCar) {
            // The expanded state lives on the SaleCar, so a row keeps its open or closed state
            // across recycling for as long as the same object stays in the list.
            setDetailsExpanded(searchHistoryResponse.expanded)

            // New listener objects are created on every bind, so each one captures the listing
            // currently bound to the row.
            itemView.findViewById<LinearLayout>(R.id.carDetailsCellLayout).setOnClickListener(ActionClickListener(
                searchHistoryResponse,
                this
            ))
            itemView.findViewById<ImageView>(R.id.overflowMenu).setOnClickListener(OverflowMenuClickListener(
                itemView,
                searchHistoryResponse,
                this
            ))

            //Car Full Name
            val stringBuilder = StringBuilder()
            // With make X, model Y and no submodel, the title reads "X Y". With no make, it starts
            // with the all-makes string and still appends any model and submodel.
            stringBuilder.append(searchHistoryResponse.make ?: itemView.context.getString(R.string.search_history_all_makes))
            if (searchHistoryResponse.model != null)
                stringBuilder.append(" ${searchHistoryResponse.model}")
            if (searchHistoryResponse.submodel != null)
                stringBuilder.append(" ${searchHistoryResponse.submodel}")
            itemView.findViewById<TextView>(R.id.carFullNameTV).text = stringBuilder

            //Car Make Logo
            if (searchHistoryResponse.make_logo_uri != null) {
                Picasso.get().load(searchHistoryResponse.make_logo_uri)
                    .fit()
                    .centerCrop()
                    .into(itemView.findViewById<ImageView>(R.id.carTypeIV))
            } else {
                // Cancelling first keeps a slow load that was started for an earlier listing from
                // landing in this recycled view after the image has been cleared.
                Picasso.get().cancelRequest(itemView.findViewById<ImageView>(R.id.carTypeIV))
                itemView.findViewById<ImageView>(R.id.carTypeIV).setImageDrawable(null)
            }

            //Search created date
            itemView.findViewById<TextView>(R.id.searchDateTV).text = (searchHistoryResponse.formattedCreationDate)

            //Year Range
            if (searchHistoryResponse.year_min != null && searchHistoryResponse.year_max != null) {
                // Both bounds use the range format, a minimum alone uses the single-value format,
                // and anything else, including a maximum alone, leaves the text blank.
                itemView.findViewById<TextView>(R.id.yearRangeValueTV).text =
                    ctx.getString(
                        R.string.yearRangeFormat,
                        searchHistoryResponse.year_min,
                        searchHistoryResponse.year_max
                    )
            } else if (searchHistoryResponse.year_min != null) {
                itemView.findViewById<TextView>(R.id.yearRangeValueTV).text =
                    ctx.getString(
                        R.string.onlyYearFormat,
                        searchHistoryResponse.year_min
                    )
            } else {
                itemView.findViewById<TextView>(R.id.yearRangeValueTV).text = ""
            }

            //Mileage
            if (searchHistoryResponse.mileage_min != null && searchHistoryResponse.mileage_max != null) {
                // Both bounds are divided by 1000 before formatting, so a bound of 45000 is passed
                // in as 45.
                itemView.findViewById<TextView>(R.id.mileageValueTV).text =
                    ctx.getString(
                        R.string.mileageFormat,
                        searchHistoryResponse.mileage_min!! / 1000,
                        searchHistoryResponse.mileage_max!! / 1000
                    )
            } else if (searchHistoryResponse.mileage_min != null) {
                // When only a minimum is present, it is passed to the format without the division
                // by 1000.
                itemView.findViewById<TextView>(R.id.mileageValueTV).text =
                    ctx.getString(
                        R.string.onlyYearFormat,
                        searchHistoryResponse.mileage_min
                    )
            } else {
                itemView.findViewById<TextView>(R.id.mileageValueTV).text = ""
            }

            //Price Range
            if (searchHistoryResponse.price_min != null && searchHistoryResponse.price_max != null) {
                // As with mileage, both bounds are divided by 1000 before formatting; a minimum
                // alone is passed unscaled in the next branch.
                itemView.findViewById<TextView>(R.id.priceRangeValueTV).text =
                    ctx.getString(
                        R.string.priceRangelFormat,
                        searchHistoryResponse.price_min!! / 1000,
                        searchHistoryResponse.price_max!! / 1000
                    )
            } else if (searchHistoryResponse.price_min != null) {
                itemView.findViewById<TextView>(R.id.priceRangeValueTV).text =
                    ctx.getString(
                        R.string.onlyYearFormat,
                        searchHistoryResponse.price_min
                    )
            } else {
                itemView.findViewById<TextView>(R.id.priceRangeValueTV).text = ""
            }

            //Condition
            if (searchHistoryResponse.condition != null) {
                // The condition string has its first letter capitalized; a null condition shows
                // the shared "all" string instead.
                itemView.findViewById<TextView>(R.id.propertyConditionTV).text =
                    (searchHistoryResponse.condition?.capitalize())
            } else {
                itemView.findViewById<TextView>(R.id.propertyConditionTV).text =
                    ctx.getString(R.string.all)
            }
            //Car Specs
            if (searchHistoryResponse.regional_specs != null) {
                // Each list element goes through the formatter and the results are joined with ",
                // ". A null element prints as "Unknown". An empty list gives an empty string
                // rather than "all", because only a null list takes the else branch.
                itemView.findViewById<TextView>(R.id.propertyCarSpecsTV).text =
                    (searchHistoryResponse.regional_specs?.joinToString(transform = StringOrUnknownFormatter.regionalSpecsFormatter))
            } else {
                itemView.findViewById<TextView>(R.id.propertyCarSpecsTV).text =
                    ctx.getString(R.string.all)
            }
            //Body Type
            if (searchHistoryResponse.body_types != null) {
                itemView.findViewById<TextView>(R.id.propertyBodyTypeTV).text = searchHistoryResponse.body_types?.joinToString(transform = StringOrUnknownFormatter.bodyTypeFormatter)
            } else {
                itemView.findViewById<TextView>(R.id.propertyBodyTypeTV).text = ctx.getString(R.string.all)
            }
            //Color
            if (searchHistoryResponse.exterior_colors != null) {
                itemView.findViewById<TextView>(R.id.propertyColorTV).text = searchHistoryResponse.exterior_colors?.joinToString(transform = StringOrUnknownFormatter.colorFormatter)
            } else {
                itemView.findViewById<TextView>(R.id.propertyColorTV).text = ctx.getString(R.string.all)
            }
            //Fuel Type
            if (searchHistoryResponse.fuel_types != null) {
                itemView.findViewById<TextView>(R.id.propertyFuelTV).text = searchHistoryResponse.fuel_types?.joinToString(transform = StringOrUnknownFormatter.fuelFormatter)
            } else {
                itemView.findViewById<TextView>(R.id.propertyFuelTV).text = ctx.getString(R.string.all)
            }
            //Transmission
            if (searchHistoryResponse.transmissions != null) {
                itemView.findViewById<TextView>(R.id.propertyTransmissionTV).text = searchHistoryResponse.transmissions?.joinToString(transform = StringOrUnknownFormatter.transmissionFormatter)
            } else {
                itemView.findViewById<TextView>(R.id.propertyTransmissionTV).text = ctx.getString(R.string.all)
            }

            // This listener toggles the expanded flag; it does not call any of the callbacks.
            itemView.findViewById<LinearLayout>(R.id.expandDetailsBTN).setOnClickListener(ActionClickListener(
                searchHistoryResponse,
                this
            ))

            //Cars Found
            itemView.findViewById<TextView>(R.id.carResultsCountTV).text = ctx.getString(
                R.string.foundX,
                searchHistoryResponse.estimated_count.toString()
            )

            itemView.findViewById<Button>(R.id.viewResultsBTN).setOnClickListener(ActionClickListener(
                searchHistoryResponse,
                this
            ))

        }

        /**
         * Maps a possibly null string to display text. All five companion instances behave
         * identically; they are kept as shared, stateless objects so that bind does not allocate a
         * new formatter on each call.
         */
        private class StringOrUnknownFormatter : (String?) -> CharSequence {
            companion object {
                val regionalSpecsFormatter = StringOrUnknownFormatter()
                val bodyTypeFormatter = StringOrUnknownFormatter()
                val colorFormatter = StringOrUnknownFormatter()
                val fuelFormatter = StringOrUnknownFormatter()
                val transmissionFormatter = StringOrUnknownFormatter()
            }

            /**
             * For example, "diesel" becomes "Diesel" and null becomes "Unknown"; only the first
             * character is changed.
             */
            override fun invoke(value: String?): CharSequence =
                value?.capitalize() ?: "Unknown"
        }

        /**
         * Attached to three views. It chooses its action from the clicked view's id, and any other
         * id throws.
         */
        private class ActionClickListener(
            private val car: SaleCar,
            private val holder: ViewHolder
        ) : View.OnClickListener {
            override fun onClick(p0: View?) {
                when (p0?.id) {
                    // The position is read at click time rather than at bind time, so it reflects
                    // any moves made since. It can be RecyclerView.NO_POSITION (-1) while the item
                    // is being removed.
                    R.id.carDetailsCellLayout ->
                        holder.clickSearchDetails(
                            car,
                            holder.adapterPosition
                        )
                    R.id.expandDetailsBTN -> {
                        // The flag is stored on the model, not the holder, so the next bind of
                        // this listing restores the same state.
                        car.expanded = !car.expanded
                        holder.setDetailsExpanded(car.expanded)
                    }
                    R.id.viewResultsBTN ->
                        holder.clickSearchDetails(
                            car,
                            holder.adapterPosition
                        )
                    else -> throw NullPointerException()
                }
            }
        }

        /**
         * A new popup menu is built on each click, anchored to the overflow icon that was tapped.
         */
        private class OverflowMenuClickListener(
            private val itemView: View,
            private val car: SaleCar,
            private val holder: ViewHolder
        ) : View.OnClickListener {
            override fun onClick(p0: View) {
                val popupMenu = PopupMenu(itemView.context, p0)
                popupMenu.menuInflater.inflate(R.menu.menu_search_listing_option, popupMenu.menu)
                // The listener returns true for every item, so the click counts as handled even
                // when the item id matches neither case.
                popupMenu.setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.edit_details ->
                            holder.swipeToEditSearchListing(car)
                        R.id.delete_wish ->
                            holder.swipeToDeleteSearchListing(car)
                    }
                    true
                }
                popupMenu.show()
            }
        }
    }
}
