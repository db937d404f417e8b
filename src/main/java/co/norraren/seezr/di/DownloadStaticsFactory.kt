/*
 * Koin definition that wires DownloadStatics to a repository and a database resolved from the
 * scope. The order of the named arguments does not affect resolution.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.splash.DownloadStatics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DownloadStaticsFactory : (Scope, DefinitionParameters) -> DownloadStatics {
    override fun invoke(scope: Scope, params: DefinitionParameters): DownloadStatics =
        DownloadStatics(
            repository = scope.get(),
            database = scope.get()
        )
}
