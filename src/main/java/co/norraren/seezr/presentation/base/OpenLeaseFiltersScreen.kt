package co.norraren.seezr.presentation.base

import co.norraren.seezr.presentation.leasecars.filters.LeaseCarsFilters

/**
 * Opens the lease filters screen starting from the given filters.
 */
data class OpenLeaseFiltersScreen(val filters: LeaseCarsFilters) : Command
