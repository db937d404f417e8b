package co.norraren.seezr.presentation.base

/**
 * Opens the list-a-car screen from the search category page; it carries no data.
 */
object OpenListACarScreen : Command
