/*
 * Builds a BodyTypeViewModel from the shared base view-model dependencies and the app database,
 * both resolved from the Koin scope.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.repository.database.AppDatabase
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.searchcars.bodytype.BodyTypeViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BodyTypeDefinition : (Scope, DefinitionParameters) -> BodyTypeViewModel {

    override fun invoke(moduleCtx: Scope, params: DefinitionParameters): BodyTypeViewModel {

        val dependencies = moduleCtx.get<BaseViewModel.Dependencies>()

        // The explicit AppDatabase type on the val is what tells the untyped get() which
        // registration to resolve.
        val database: AppDatabase = moduleCtx.get()

        return BodyTypeViewModel(dependencies, database)

    }

}
