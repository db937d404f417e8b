package co.norraren.seezr.presentation.base

/**
 * Sent by showSuccess() on the change-password view model; it carries no data.
 */
object ShowSuccessCommand : Command
