/*
 * Signals a uri whose scheme, host or screen cannot be mapped to a DeepLink.
 */
package co.norraren.seezr.domain.interactor.main

class ParseDeepLinkException(message: String) : Exception(message)
