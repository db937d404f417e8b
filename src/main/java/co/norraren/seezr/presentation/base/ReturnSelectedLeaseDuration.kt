/*
 * Command carrying a nullable duration Int; null is an allowed payload.
 */
package co.norraren.seezr.presentation.base

data class ReturnSelectedLeaseDuration(
    val selectedDuration: Int?
) : Command
