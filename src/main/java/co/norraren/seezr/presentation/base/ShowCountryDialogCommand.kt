package co.norraren.seezr.presentation.base

/**
 * Asks the settings screen to show the country dialog; it carries no data.
 */
object ShowCountryDialogCommand : Command
