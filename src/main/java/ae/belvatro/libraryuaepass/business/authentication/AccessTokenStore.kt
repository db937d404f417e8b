/*
 * Keeps one access token string in a process-wide singleton that anyone can set; it starts as
 * null.
 */
package ae.belvatro.libraryuaepass.business.authentication

import ae.belvatro.libraryuaepass.network.base.NetworkBase

internal object AccessTokenStore : NetworkBase() {
    var token: String? = null
}
