package co.norraren.seezr.presentation.base

/**
 * Asks the user to confirm a deletion with the given message.
 */
data class ShowDeletionConfirmationDialog(val message: String) : Command
