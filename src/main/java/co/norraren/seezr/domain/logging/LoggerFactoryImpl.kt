/*
 * Hands out a new LoggerImpl instance on every makeLogger call.
 */
package co.norraren.seezr.domain.logging

class LoggerFactoryImpl : LoggerFactory {

    override fun makeLogger(clazz: Class<*>): Logger {
        return LoggerImpl()
    }
}
