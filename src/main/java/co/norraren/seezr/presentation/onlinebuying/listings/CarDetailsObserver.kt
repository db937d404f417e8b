/*
 * Rebuilds the car details grid in the details activity's recycler each time the observed list
 * changes. Every change gets a fresh adapter and a new three-column grid layout, while the spacing
 * decoration is added only once.
 */
package co.norraren.seezr.presentation.onlinebuying.listings

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import co.norraren.seezr.R
import co.norraren.seezr.presentation.cardetails.CarDetailsGridAdapter
import co.norraren.seezr.presentation.cardetails.CarDetailsGridItem
import co.norraren.seezr.presentation.utils.SpacingItemDecoration

import kotlinx.android.synthetic.main.activity_online_buying_details.*

class CarDetailsObserver(private val activity: OnlineBuyingDetailsActivity): Observer<List<CarDetailsGridItem>> {
    override fun onChanged(items: List<CarDetailsGridItem>?) {
        // A null list shows an empty grid instead of failing.
        val gridAdapter = CarDetailsGridAdapter(items ?: emptyList())
        val recycler = activity.carDetailsGridRecycler
        // The existing decorations are checked first because this runs on every change, and adding
        // the decoration again would stack the spacing.
        if ((0 until recycler.itemDecorationCount).none { recycler.getItemDecorationAt(it) is SpacingItemDecoration }) {
            activity.carDetailsGridRecycler.addItemDecoration(
                SpacingItemDecoration(
                    activity.resources.getDimensionPixelSize(R.dimen.item_size_larger)
                )
            )
        }
        activity.carDetailsGridRecycler.layoutManager = GridLayoutManager(
            activity,
            3
        )
        activity.carDetailsGridRecycler.adapter = gridAdapter
    }
    }
