/*
 * Koin definition that builds DownloadCarImage from a repository and a post-execution thread. Both
 * are looked up in the scope by parameter type, and any parameters passed to the definition are
 * ignored.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.carlisting.DownloadCarImage
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DownloadCarImageFactory : (Scope, DefinitionParameters) -> DownloadCarImage {
    override fun invoke(scope: Scope, params: DefinitionParameters): DownloadCarImage =
        DownloadCarImage(
            repository = scope.get(),
            postExecutionThread = scope.get()
        )
}
