package co.norraren.seezr.presentation.base

/**
 * Opens the lease tab. Parcels as its class name only; it carries no fields.
 */
object OpenLeaseTab : ParcelableCommand()
