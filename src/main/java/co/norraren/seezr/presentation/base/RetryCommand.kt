/*
 * A stateless singleton Command with no payload, and it is not Parcelable.
 */
package co.norraren.seezr.presentation.base

object RetryCommand : Command
