/*
 * Supplies a fixed Long of 1000 to any definition that resolves this timeout value.
 */
package co.norraren.seezr.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DefaultTimeoutFactory : Function2<Scope, DefinitionParameters, Long> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): Long = 1000L
}
