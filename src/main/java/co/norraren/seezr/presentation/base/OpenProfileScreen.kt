package co.norraren.seezr.presentation.base

/**
 * Opens the profile screen. Parcels as its class name only; it carries no fields.
 */
object OpenProfileScreen : ParcelableCommand()
