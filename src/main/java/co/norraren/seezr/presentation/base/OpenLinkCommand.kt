package co.norraren.seezr.presentation.base

/**
 * Opens the url in whatever app can view it.
 */
data class OpenLinkCommand(val url: String) : Command
