package co.norraren.seezr.presentation.base

import co.norraren.seezr.domain.models.responses.carlistings.SaleCar

/**
 * Show share bottom sheet.
 */
data class OpenShareSourceLinkBottomSheet(
        val saleCar: SaleCar
) : Command
