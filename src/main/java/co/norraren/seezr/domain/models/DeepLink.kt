/*
 * Deep link target whose query parameters can be read only by key, through the get operator.
 */
package co.norraren.seezr.domain.models

data class DeepLink(
    val screen: DeepLinkScreen,
    val path: String = "/",
    val countryCode: String? = null,
    private val queryParameters: Map<String, String> = emptyMap(),
) {
    operator fun get(key: String) = queryParameters[key]
}
