/*
 * Generic RecyclerView adapter over a fixed list. Every row inflates the same layout. The onPassed
 * callback fills a row view from its item on every bind, and a tap reports that item through
 * onClicked.
 */
package co.norraren.seezr.presentation.carspecs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.norraren.seezr.R

class CarSpecsAdapter<T>(
    private var carSpecs: List<T>,
    private val onPassed: (View, T) -> Unit,
    private val onClicked: (T) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var inflater: LayoutInflater? = null

    override fun getItemCount(): Int {
        return carSpecs.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns CarSpecViewHolder.
        val carSpecsViewHolder = holder as CarSpecViewHolder
        val item = carSpecs[position]
        onPassed(carSpecsViewHolder.itemView, item)

        // The listener is set again on every bind, so a recycled row reports its current item and
        // not the one it showed before.
        carSpecsViewHolder.itemView.setOnClickListener(
            ItemClickListener(carSpecsViewHolder, onPassed, item, onClicked)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        inflater = LayoutInflater.from(parent.context)
        val view = inflater!!.inflate(R.layout.view_car_cpec_item, parent, false)
        return CarSpecViewHolder(view)
    }

    class CarSpecViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView)
}
