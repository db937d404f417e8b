/*
 * Renders CountryListItem rows for a RecyclerView and also acts as the LiveData observer of those
 * rows. Each incoming list is passed to an AsyncListDiffer, which diffs it against the current
 * list off the main thread and then notifies this adapter of the changed positions. Item count and
 * binding both read differ.currentList, so they always describe the same list. Each row shows a
 * name, a US-formatted car count and a flag image, and is styled by the highlighted flag. A tap on
 * a row sends its bound item to the onClicked callback.
 */
package co.norraren.seezr.country

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.norraren.seezr.R
import co.norraren.seezr.presentation.customviews.CircleTransform
import com.squareup.picasso.Picasso
import java.text.NumberFormat
import java.util.Locale
import kotlinx.android.synthetic.main.list_country_row.view.*

class CountryListAdapter(private val onClicked : (CountryListItem) -> Unit)
    : RecyclerView.Adapter<CountryListAdapter.CountryViewHolder>(), Observer<List<CountryListItem>>
{

    // Rows are matched by country id, and their contents are compared with data class equality.
    // Flipping highlighted therefore counts as a content change, so only the rows that gained or
    // lost the highlight are rebound.
    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    // Submitting null clears the list shown by the differ.
    override fun onChanged(list : List<CountryListItem>?) = differ.submitList(list)

    override fun getItemCount() : Int = differ.currentList.size

    override fun onBindViewHolder(holder : CountryViewHolder, position : Int) {
        holder.bind(differ.currentList[position])
    }

    override fun onCreateViewHolder(parent : ViewGroup, viewType : Int) : CountryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_country_row, parent, false)
        return CountryViewHolder(view)
    }

    inner class CountryViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        /**
         * This is assigned in bind before the row can be shown, so the click listener always has
         * an item to pass on.
         */
        private lateinit var item : CountryListItem

        init {
            itemView.setOnClickListener { onClicked(item) }
        }

        fun bind(item : CountryListItem) {
            this.item = item

            itemView.countryNameTV.text = item.operatingCountry.name
            // The locale is fixed, so 12345 reads "12,345" whatever the device locale is.
            itemView.countryCarsCountTV.text = NumberFormat.getInstance(Locale.US).format(item.operatingCountry.carCount)
            Picasso.get()
                .load(item.operatingCountry.flagUri)
                .resize(100,100)
                .transform(CircleTransform())
                .into(itemView.countryIMG)

            // Both branches set the background, the icon and the text colour because holders are
            // recycled. If a branch skipped one of them, a row could keep the highlighted look it
            // had for another country.
            if (item.highlighted) {
                itemView.containerLayout.background = itemView.resources.getDrawable(R.drawable.bg_border_dot_purple_fill_lavender, null)
                itemView.carPlaceHolderIMG.setImageResource(R.drawable.image_purple_car)
                itemView.countryCarsCountTV.setTextColor(ContextCompat.getColor(itemView.context,
                    android.R.color.white))
            } else {
                itemView.containerLayout.background = null
                itemView.carPlaceHolderIMG.setImageResource(R.drawable.image_purple_car_outline)
                itemView.countryCarsCountTV.setTextColor(ContextCompat.getColor(itemView.context,
                    R.color.purple))
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CountryListItem>() {
            override fun areItemsTheSame(oldItem: CountryListItem, newItem: CountryListItem): Boolean {
                return oldItem.operatingCountry.id == newItem.operatingCountry.id
            }

            override fun areContentsTheSame(oldItem: CountryListItem, newItem: CountryListItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}
