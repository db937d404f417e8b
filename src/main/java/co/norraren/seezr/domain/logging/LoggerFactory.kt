/*
 * Creates a Logger for the class that will use it.
 */
package co.norraren.seezr.domain.logging

interface LoggerFactory {

    fun makeLogger(clazz: Class<*>): Logger
}
