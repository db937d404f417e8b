/*
 * Singleton Command with no data, so every use shares one instance.
 */
package co.norraren.seezr.presentation.base

object BackNavigationCommand : Command
