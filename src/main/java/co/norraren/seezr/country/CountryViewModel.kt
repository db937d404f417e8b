/*
 * Loads the active countries once when it is created and publishes them as list items. An item is
 * highlighted if it matches the highlight already shown, or otherwise the stored selected country.
 * selectCountry moves the highlight, and confirmSelection stores the highlighted country and sends
 * it back as a command. If nothing is highlighted, confirmSelection shows an error toast instead.
 */
package co.norraren.seezr.country

import androidx.lifecycle.LiveData
import co.norraren.seezr.R
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.base.ReturnSelectedCountry
import co.norraren.seezr.presentation.base.ToastCommand
import co.norraren.seezr.presentation.utils.ListLiveData

class CountryViewModel(baseDependencies : BaseViewModel.Dependencies) : BaseViewModel(baseDependencies) {

    private val mutableCountries = ListLiveData<CountryListItem>()
    val countries : LiveData<List<CountryListItem>> = mutableCountries

    init {
        addSubscription {
            operatingCountryStore.getActiveCountries()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ countryList ->
                    // Keep the current highlight, falling back to the stored country
                    val selectedCode = countries.value?.firstOrNull { it.highlighted }?.operatingCountry
                        ?.let { it.countryCode }
                        ?: operatingCountryStore.takeSelectedCountry()?.countryCode
                    // If selectedCode is "SE", only rows whose countryCode is "SE" start
                    // highlighted.
                    val items = countryList
                        .map { CountryListItem(it, it.countryCode == selectedCode) }
                    mutableCountries.value = items
                },
                { throwable ->
                    sendCommand(ToastCommand(getString(R.string.generic_error_message)))
                })
        }
    }

    fun selectCountry(item : CountryListItem) {
        // Tapping the row that is already highlighted emits no new list.
        if (item.highlighted)
            return
        // If no list has loaded yet, this is null, and setting null clears the adapter.
        val list = countries.value
            ?.map {
                it.copy(highlighted = it.operatingCountry.id == item.operatingCountry.id)
            }
        mutableCountries.value = list
    }

    fun confirmSelection() {
        val highlighted = countries.value
            ?.firstOrNull { it.highlighted }
        if (highlighted != null) {
            operatingCountryStore.setOperatingCountry(highlighted.operatingCountry)
            sendCommand(ReturnSelectedCountry(highlighted.operatingCountry))
        } else {
            sendCommand(ToastCommand(getString(R.string.select_no_country_error_message)))
        }
    }
}
