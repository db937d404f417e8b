package co.norraren.seezr.presentation.base

/**
 * Shows a dialog with the failure message; screens read it as message.
 */
data class ShowRequestFailedDialog(val failMessage: String) : Command {
    val message: String get() = failMessage
}
