package co.norraren.seezr.presentation.base

/**
 * Sent by the splash screen to open the onboarding screens; it carries no data.
 */
object OpenOnboarding : Command
