/*
 * Shows a list of CarDetailsGridItem entries as RecyclerView cells. Each cell is inflated from
 * car_details_grid_cell. On bind, Picasso loads the cell's icon, the title is resolved from a
 * string resource and the value text is set as given.
 */
package co.norraren.seezr.presentation.cardetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.norraren.seezr.R
import com.squareup.picasso.Picasso

class CarDetailsGridAdapter(private val gridItems: List<CarDetailsGridItem>) : RecyclerView.Adapter<CarDetailsGridAdapter.GridItemViewHolder>() {

    class GridItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridItemViewHolder {
        /**
         * attachToRoot is false because RecyclerView adds the view to its parent itself, and
         * attaching it here would give it a parent first.
         */
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.car_details_grid_cell, parent, false) as View
        return GridItemViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return gridItems.size
    }

    override fun onBindViewHolder(holder: GridItemViewHolder, position: Int) {
        with(gridItems[position]) {
            // Picasso loads the drawable resource id into the icon view. Views are looked up by id
            // on every bind, since the holder caches none.
            Picasso.get().load(iconResId).into(holder.itemView.findViewById<ImageView>(R.id.gridItemIconIV))

            val title = holder.itemView.findViewById<TextView>(R.id.gridItemTitleTV)
            title.text = holder.itemView.context.getString(titleResId)

            val value = holder.itemView.findViewById<TextView>(R.id.gridItemValueTV)
            // this.value is the item's string; a plain value here would mean the local TextView.
            value.text = this.value
        }
    }
}
