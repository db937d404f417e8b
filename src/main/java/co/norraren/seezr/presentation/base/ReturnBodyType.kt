/*
 * Command carrying one body type string, with value equality from the data class.
 */
package co.norraren.seezr.presentation.base

data class ReturnBodyType(
    val bodyType: String
) : Command
