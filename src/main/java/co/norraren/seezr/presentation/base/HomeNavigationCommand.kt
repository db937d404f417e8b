/*
 * Singleton Command with no payload; equality is instance identity.
 */
package co.norraren.seezr.presentation.base

object HomeNavigationCommand : Command
