/*
 * Pairs a load status with optional data, a callback, a message and a flag for the caller to
 * inspect.
 */
package co.norraren.seezr.domain.state

class Resource<T>(
    val status: ResourceState,
    val data: T? = null,
    val function: (() -> Unit)? = null,
    val message: String? = null,
    val flag: Boolean = false
)
