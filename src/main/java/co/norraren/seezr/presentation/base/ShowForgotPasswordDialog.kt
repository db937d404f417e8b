package co.norraren.seezr.presentation.base

/**
 * Asks the login screen to show the forgot-password dialog; it carries no data.
 */
object ShowForgotPasswordDialog : Command
