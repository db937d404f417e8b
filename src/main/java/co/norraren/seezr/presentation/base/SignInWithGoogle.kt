package co.norraren.seezr.presentation.base

/**
 * Starts the Google sign-in flow on the login screen; it carries no data.
 */
object SignInWithGoogle : Command
