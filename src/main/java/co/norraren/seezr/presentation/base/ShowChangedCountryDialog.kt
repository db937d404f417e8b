/*
 * Command carrying a new country name and the command to run next.
 */
package co.norraren.seezr.presentation.base

data class ShowChangedCountryDialog(
  val nextCommand: Command,
  val newCountryName: String
) : Command
