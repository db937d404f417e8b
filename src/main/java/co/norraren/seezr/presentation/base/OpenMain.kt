package co.norraren.seezr.presentation.base

/**
 * Sent by the splash screen to open the main screen; it carries no data.
 */
object OpenMain : Command
