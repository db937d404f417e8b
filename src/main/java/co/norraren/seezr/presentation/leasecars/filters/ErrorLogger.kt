/*
 * Reports each received throwable through AppUtils.logError, wrapped in an IllegalStateException
 * that keeps the original as its cause.
 */
package co.norraren.seezr.presentation.leasecars.filters

import co.norraren.seezr.presentation.utils.AppUtils
import io.reactivex.functions.Consumer

internal object ErrorLogger : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        AppUtils.logError(IllegalStateException("Error at getting advanced filters result ${it.message}", it))
    }
}
