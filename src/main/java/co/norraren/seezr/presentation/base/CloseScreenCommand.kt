/*
 * A stateless singleton whose parcel form is only the class name that ParcelableCommand writes.
 */
package co.norraren.seezr.presentation.base

object CloseScreenCommand : ParcelableCommand()
