package co.norraren.seezr.presentation.base

/**
 * Asks the sign-up screen to show its dismiss dialog; it carries no data.
 */
object ShowDismissDialogCommand : Command
