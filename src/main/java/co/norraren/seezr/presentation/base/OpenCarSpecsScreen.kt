package co.norraren.seezr.presentation.base

/**
 * Opens the car specs screen from the search category page; it carries no data.
 */
object OpenCarSpecsScreen : Command
