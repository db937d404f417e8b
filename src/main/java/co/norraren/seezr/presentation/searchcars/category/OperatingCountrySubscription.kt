/*
 * Subscribes to the view model's selected operating country and hands each emission to a
 * CountryConsumer built with this subscription.
 */
package co.norraren.seezr.presentation.searchcars.category

import io.reactivex.disposables.Disposable

class OperatingCountrySubscription(private val viewModel: SearchCategoryViewModel) : () -> Disposable {

    override fun invoke(): Disposable = viewModel.operatingCountryStore.selectedCountry.subscribe(CountryConsumer(this))
}
