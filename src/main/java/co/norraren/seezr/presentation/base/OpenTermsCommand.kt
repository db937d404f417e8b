package co.norraren.seezr.presentation.base

/**
 * Asks for the terms of service to be shown; it carries no data.
 */
object OpenTermsCommand : Command
