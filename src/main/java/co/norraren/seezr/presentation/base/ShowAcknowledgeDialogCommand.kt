package co.norraren.seezr.presentation.base

/**
 * Asks the settings screen to show the acknowledge dialog; it carries no data.
 */
object ShowAcknowledgeDialogCommand : Command
