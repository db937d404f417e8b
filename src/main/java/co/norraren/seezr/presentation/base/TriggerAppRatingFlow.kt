package co.norraren.seezr.presentation.base

/**
 * Asks for the app rating prompt; it carries no data.
 */
object TriggerAppRatingFlow : Command
