/*
 * A stateless singleton that ParcelableCommand parcels as its class name alone.
 */
package co.norraren.seezr.presentation.base

object NavigateBackCommand : ParcelableCommand()
