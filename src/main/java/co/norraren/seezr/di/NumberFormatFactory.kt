/*
 * Koin definition that yields a NumberFormat fixed to US conventions, so 1234.5 formats as
 * "1,234.5" whatever the device locale.
 */
package co.norraren.seezr.di

import java.text.NumberFormat
import java.util.Locale
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NumberFormatFactory : (Scope, DefinitionParameters) -> NumberFormat {
    override fun invoke(scope: Scope, params: DefinitionParameters): NumberFormat =
        NumberFormat.getInstance(Locale.US)
}
