package co.norraren.seezr.presentation.base

/**
 * Sent once the password has been updated; it carries no data.
 */
object PasswordUpdatedCommand : Command
