/*
 * Immutable set of values for an access-token request: environment, client credentials, redirect
 * scheme and hosts, redirect URL, scope, response type and acr values.
 */
package ae.belvatro.libraryuaepass.business.authentication.request

import ae.belvatro.libraryuaepass.environment.Environment2

/**
 * The client secret is private, so code outside the class cannot read it.
 */
internal data class UAEPassAccessTokenRequestModel(
    val environment: Environment2,
    val clientId: String,
    private val clientSecret: String,
    val scheme: String,
    val failureHost: String,
    val successHost: String,
    val redirectUrl: String,
    val scope: String,
    val responseType: String,
    val acrValues: String
)
