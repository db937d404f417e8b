package co.norraren.seezr.presentation.base

/**
 * Asks the entry screen to show its info dialog; it carries no data.
 */
object ShowInfoDialog : Command
