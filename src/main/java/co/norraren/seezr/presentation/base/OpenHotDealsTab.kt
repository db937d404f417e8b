package co.norraren.seezr.presentation.base

/**
 * Opens the hot deals tab. Parcels as its class name only; it carries no fields.
 */
object OpenHotDealsTab : ParcelableCommand()
