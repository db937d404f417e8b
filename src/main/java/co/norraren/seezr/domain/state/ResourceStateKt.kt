/*
 * Sends a Resource to a success or failure callback based on its status, and does nothing for null
 * or LOADING.
 */
@file:JvmName("ResourceStateKt")

package co.norraren.seezr.domain.state

fun <T> handleResourceResults(
    resource: Resource<out T>?, failureFunction: ((message: String) -> Unit)? = null,
    successFunction: ((t: T?) -> Unit)
) {
    resource ?: return
    when (resource.status) {
        ResourceState.SUCCESS -> {
            // This runs even when data is null, so successFunction must accept null.
            successFunction(resource.data)
        }
        ResourceState.ERROR -> {
            // An ERROR with a null message, or with no failureFunction, is dropped silently.
            resource.message?.let { failureFunction?.invoke(it) }
        }
        else -> {}
    }
}
