package co.norraren.seezr.presentation.base

/**
 * Asks for the privacy policy to be shown; it carries no data.
 */
object OpenPrivacyCommand : Command
