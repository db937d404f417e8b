package co.norraren.seezr.presentation.base

/**
 * Opens the main screen from the entry screens; it carries no data.
 */
object NavigateToMain : Command
