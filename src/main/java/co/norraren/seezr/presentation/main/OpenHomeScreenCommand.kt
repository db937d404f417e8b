package co.norraren.seezr.presentation.main

import co.norraren.seezr.domain.models.responses.carlistings.SaleCar
import co.norraren.seezr.presentation.base.Command

/**
 * Sent once a search started from the main screen has been saved; it holds the saved search.
 */
data class OpenHomeScreenCommand(val search: SaleCar) : Command
