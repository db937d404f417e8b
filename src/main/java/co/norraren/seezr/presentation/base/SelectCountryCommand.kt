package co.norraren.seezr.presentation.base

/**
 * Asks the main screen for a country choice; the answer comes back through onCountrySelected.
 */
object SelectCountryCommand : Command
