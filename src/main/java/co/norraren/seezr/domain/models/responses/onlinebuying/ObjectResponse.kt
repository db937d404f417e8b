package co.norraren.seezr.domain.models.responses.onlinebuying

/**
 * Wrapper of the online-buying API: the payload sits under "obj".
 */
data class ObjectResponse<out T>(val obj: T?)
