/*
 * Builds a fixed lease-duration list and exposes it as LiveData. The first row is the "any" row
 * with a null duration, followed by rows for 12, 24 and 36 months. Tapping a row sends that row's
 * duration back through a command.
 */
package co.norraren.seezr.presentation.leasecars.filters

import androidx.lifecycle.LiveData
import co.norraren.seezr.R
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.base.ReturnSelectedLeaseDuration
import co.norraren.seezr.presentation.utils.ListLiveData

class LeaseDurationViewModel(baseDependencies: BaseViewModel.Dependencies) : BaseViewModel(baseDependencies) {

    private val items = mutableListOf<LeaseDurationListItem>()

    init {
        // The "any" row gets its own colour, while the month rows use white.
        items += LeaseDurationListItem(
                duration = null,
                textColor = resourceProvider.getColor(R.color.month_list_item_any),
                text = resourceProvider.getString(R.string.leaseDurationAny)
        )
        items += DURATIONS
                .map {
                    LeaseDurationListItem(
                            duration = it,
                            text = resourceProvider.formatString(R.string.month_range, it.toString()),
                            textColor = resourceProvider.getColor(android.R.color.white)
                    )
                }
    }

    /**
     * This property is declared after init, so it is initialised after the block has filled items
     * with all four rows.
     */
    private val durationItems: LiveData<List<LeaseDurationListItem>> = ListLiveData(items)

    val durationItemsLiveData: LiveData<List<LeaseDurationListItem>>
        get() = durationItems

    fun onDurationItemClicked(listItem: LeaseDurationListItem) {
        // The "any" row returns null, which LeaseCarsFiltersViewModel.onDurationSelected stores as
        // no duration filter.
        sendCommand(ReturnSelectedLeaseDuration(listItem.duration))
    }

    companion object {
        private val DURATIONS = arrayOf(12, 24, 36)
    }

}
