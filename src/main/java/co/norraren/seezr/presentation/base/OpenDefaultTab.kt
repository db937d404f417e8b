package co.norraren.seezr.presentation.base

/**
 * Opens the main screen's default (home) tab; it carries no data.
 */
object OpenDefaultTab : Command
