package co.norraren.seezr.presentation.base

/**
 * Asks the splash screen to show its no-internet dialog; it carries no data.
 */
object ShowNoInternetDialog : Command
