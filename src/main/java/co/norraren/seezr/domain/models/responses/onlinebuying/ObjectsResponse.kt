package co.norraren.seezr.domain.models.responses.onlinebuying

/**
 * Same wrapper as ObjectResponse, used where T is a list.
 */
data class ObjectsResponse<out T>(val obj: T?)
