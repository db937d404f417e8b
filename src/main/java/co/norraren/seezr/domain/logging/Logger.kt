/*
 * Logging contract with three message levels, each taking an optional throwable, plus exception
 * reporting.
 */
package co.norraren.seezr.domain.logging

interface Logger {

    fun debug(message: String, throwable: Throwable? = null)
    fun error(message: String, throwable: Throwable? = null)
    fun warning(message: String, throwable: Throwable? = null)
    fun reportException(throwable: Throwable)
}
