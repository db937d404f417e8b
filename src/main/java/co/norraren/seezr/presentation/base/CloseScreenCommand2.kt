/*
 * Data-free singleton Command, separate from the CloseScreenCommand object in the creator map.
 */
package co.norraren.seezr.presentation.base

object CloseScreenCommand2 : Command
