package co.norraren.seezr.presentation.base

import co.norraren.seezr.domain.models.responses.carlistings.SaleCar

/**
 * Show sale car details screen.
 */
data class OpenSaleCarDetailsScreen(
        val saleCar: SaleCar,
        val previousScreen: String
) : Command
