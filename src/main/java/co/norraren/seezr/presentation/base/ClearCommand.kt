/*
 * A stateless singleton Command, which, unlike ParcelableCommand subclasses, cannot be parcelled.
 */
package co.norraren.seezr.presentation.base

object ClearCommand : Command
