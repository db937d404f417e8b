/*
 * Koin definition that creates DownloadPdfFile with a Context and an OkHttpClient taken from the
 * scope, so both must already be registered in the same Koin graph.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.onlinebuying.DownloadPdfFile
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DownloadPdfFileFactory : (Scope, DefinitionParameters) -> DownloadPdfFile {
    override fun invoke(scope: Scope, params: DefinitionParameters): DownloadPdfFile =
        DownloadPdfFile(
            context = scope.get(),
            okHttpClient = scope.get()
        )
}
