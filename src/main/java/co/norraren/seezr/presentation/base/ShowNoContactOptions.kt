package co.norraren.seezr.presentation.base

/**
 * Sent when a listing has no way to contact the seller; it carries no data.
 */
object ShowNoContactOptions : Command
