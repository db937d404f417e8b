package co.norraren.seezr.presentation.base

/**
 * Opens the lease duration picker from the lease filters screen; it carries no data.
 */
object OpenLeaseDurationPickerCommand : Command
