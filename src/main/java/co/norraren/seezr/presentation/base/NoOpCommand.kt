/*
 * Defines a stateless singleton Command that carries no data.
 */
package co.norraren.seezr.presentation.base

object NoOpCommand : Command
