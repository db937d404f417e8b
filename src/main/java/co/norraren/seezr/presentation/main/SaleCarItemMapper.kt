/*
 * Stateless singleton function that turns a sale car into a command opening that car's listing
 * details screen.
 */
package co.norraren.seezr.presentation.main

import co.norraren.seezr.domain.models.responses.carlistings.SaleCar
import co.norraren.seezr.presentation.base.OpenListingDetailsScreen

object SaleCarItemMapper : (SaleCar) -> OpenListingDetailsScreen {

    override fun invoke(p1: SaleCar): OpenListingDetailsScreen {
        return OpenListingDetailsScreen(p1)
    }

}
