/*
 * Command carrying a listing id; as a data class, equal ids give equal commands.
 */
package co.norraren.seezr.presentation.base

data class InitiateOnlineBuyingFlow(
    val listingId: String
) : Command
