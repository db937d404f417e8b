package co.norraren.seezr.domain.models.responses.onlinebuying

/**
 * Test card token from the debug endpoint.
 */
data class DebugCardToken(
    val token: String
)
