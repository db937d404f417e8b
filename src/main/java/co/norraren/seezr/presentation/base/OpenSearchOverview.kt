package co.norraren.seezr.presentation.base

/**
 * Opens the search overview. Parcels as its class name only; it carries no fields.
 */
object OpenSearchOverview : ParcelableCommand()
