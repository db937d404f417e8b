/*
 * Rebuilds the car details grid whenever the observed item list changes. Each time, a new
 * CarDetailsGridAdapter (null counts as empty) and a new three-column GridLayoutManager replace
 * the old ones. The spacing decoration is added only once.
 */
package co.norraren.seezr.presentation.cardetails

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.norraren.seezr.R
import co.norraren.seezr.presentation.utils.SpacingItemDecoration

class RecyclerSetupObserver(private val activity: SaleCarDetailsActivity) :
    Observer<List<CarDetailsGridItem>?> {

    override fun onChanged(items: List<CarDetailsGridItem>?) {
        val adapter = CarDetailsGridAdapter(items ?: emptyList())

        val columnSpacing =
            activity.resources.getDimensionPixelSize(R.dimen.car_details_item_spacing)
        // Only the first call adds a spacing decoration to the RecyclerView.
        val recycler = activity.findViewById<RecyclerView>(R.id.carDetailsGridRecycler)
        // RecyclerView applies the offsets of every decoration, so adding one per change would
        // widen the gaps on each update.
        if ((0 until recycler.itemDecorationCount).none { recycler.getItemDecorationAt(it) is SpacingItemDecoration }) {
            recycler.addItemDecoration(
                SpacingItemDecoration(
                    columnSpacing
                )
            )
        }

        activity.findViewById<RecyclerView>(R.id.carDetailsGridRecycler).layoutManager =
            GridLayoutManager(
                activity,
                3
            )

        activity.findViewById<RecyclerView>(R.id.carDetailsGridRecycler).adapter = adapter
    }

}
