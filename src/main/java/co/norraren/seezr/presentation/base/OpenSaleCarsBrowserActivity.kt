package co.norraren.seezr.presentation.base

import co.norraren.seezr.domain.models.responses.carlistings.SaleCar

/**
 * Opens the sale car in a browser activity.
 */
data class OpenSaleCarsBrowserActivity(
        val saleCar: SaleCar
) : Command
