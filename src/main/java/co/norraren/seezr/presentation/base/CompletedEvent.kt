package co.norraren.seezr.presentation.base

/**
 * Sent when an entry step has completed; it carries no data.
 */
object CompletedEvent : Command
