package co.norraren.seezr.presentation.base

/**
 * Opens the valuation with the camera. Parcels as its class name only; it carries no fields.
 */
object OpenValuationWithCamera : ParcelableCommand()
