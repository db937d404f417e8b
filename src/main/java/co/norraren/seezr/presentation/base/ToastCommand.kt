package co.norraren.seezr.presentation.base

/**
 * Shows a toast.
 */
data class ToastCommand(val message: String) : Command
