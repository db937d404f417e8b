package co.norraren.seezr.presentation.base

/**
 * Sent once a sign-in has succeeded; it carries no data.
 */
object SignInSuccessCommand : Command
