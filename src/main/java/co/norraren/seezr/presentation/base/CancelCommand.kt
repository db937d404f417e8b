/*
 * Data-free singleton Command, with no entry in the parcel creator map.
 */
package co.norraren.seezr.presentation.base

object CancelCommand : Command
