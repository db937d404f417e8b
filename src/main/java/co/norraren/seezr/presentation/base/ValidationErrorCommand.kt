package co.norraren.seezr.presentation.base

/**
 * Sent when the loan form fails validation; it carries no data.
 */
object ValidationErrorCommand : Command
