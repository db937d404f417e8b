/*
 * Sets the view model's coming-soon flag to true for every selected country except the code "AE",
 * and to false for that one.
 */
package co.norraren.seezr.presentation.leasecars

import co.norraren.seezr.domain.interactor.common.SelectedCountry
import io.reactivex.functions.Consumer

internal class SelectedCountryConsumer(private val owner: LeaseCarsViewModel) : Consumer<SelectedCountry> {

	override fun accept(selectedCountry: SelectedCountry) {
		owner.mutableComingSoon.value = selectedCountry.countryCode != "AE"
	}
}
