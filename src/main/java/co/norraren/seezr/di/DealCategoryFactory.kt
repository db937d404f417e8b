/*
 * Koin definition that produces a DealCategoryPresenter. Its one positional argument is resolved
 * by the type of the presenter's first constructor parameter.
 */
package co.norraren.seezr.di

import co.norraren.seezr.presentation.dealcategory.DealCategoryPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DealCategoryFactory : (Scope, DefinitionParameters) -> DealCategoryPresenter {
    override fun invoke(scope: Scope, params: DefinitionParameters): DealCategoryPresenter =
        DealCategoryPresenter(scope.get())
}
