package co.norraren.seezr.presentation.base

/**
 * Sent once the reset-password email has gone out; it carries no data.
 */
object ResetPasswordEmailSentCommand : Command
