/*
 * Logger implementation that sends reported exceptions to the shared Firebase Crashlytics
 * instance.
 */
package co.norraren.seezr.domain.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics

class LoggerImpl : Logger {

    /**
     * Crashlytics records this as a non-fatal exception, so the app keeps running after the
     * report.
     */
    override fun reportException(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    override fun debug(message: String, throwable: Throwable?) {
    }

    override fun error(message: String, throwable: Throwable?) {
    }

    override fun warning(message: String, throwable: Throwable?) {
    }
}
