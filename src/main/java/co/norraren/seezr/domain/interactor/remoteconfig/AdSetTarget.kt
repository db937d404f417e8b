/*
 * Holds a global flag; both ID sets default to null, so callers may pass only the flag.
 */
package co.norraren.seezr.domain.interactor.remoteconfig

data class AdSetTarget(val global: Boolean,
                       val makeIds: Set<String>? = null,
                       val modelIds: Set<String>? = null)
