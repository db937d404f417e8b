/*
 * Command wrapping a LeaseCarsFilters value and compared by that value.
 */
package co.norraren.seezr.presentation.base

import co.norraren.seezr.presentation.leasecars.filters.LeaseCarsFilters

data class ReturnSelectedLeaseCarsFilters(
    val leaseCarsFilters: LeaseCarsFilters
) : Command
