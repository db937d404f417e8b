/*
 * Builds the CarSpecsViewModel by resolving the shared base view-model dependencies, a
 * listings-count query and four car-spec interactors from the Koin scope. It then passes them to
 * the constructor in the order they were resolved.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.carspecs.GetCarMakes
import co.norraren.seezr.domain.interactor.carspecs.GetCarModels
import co.norraren.seezr.domain.interactor.carspecs.GetCarSubmodels
import co.norraren.seezr.domain.interactor.common.GetListingsCount
import co.norraren.seezr.domain.interactor.main.GetCarSpecs
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.carspecs.CarSpecsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CarSpecsDefinition : (Scope, DefinitionParameters) -> CarSpecsViewModel {

    override fun invoke(moduleCtx: Scope, params: DefinitionParameters): CarSpecsViewModel {

        val dependencies = moduleCtx.get<BaseViewModel.Dependencies>()

        val getListingsFiltersCountQuery = moduleCtx.get<GetListingsCount>()

        // The makes, models and submodels interactors become the third, fourth and fifth
        // constructor arguments, and GetCarSpecs follows as the sixth.
        val getCarMakesInteractor = moduleCtx.get<GetCarMakes>()
        val getCarModelsInteractor = moduleCtx.get<GetCarModels>()
        val getCarSubmodelsInteractor = moduleCtx.get<GetCarSubmodels>()
        val getCarSpecsInteractor = moduleCtx.get<GetCarSpecs>()

        // The argument order must follow the constructor's parameter list, because each value is
        // resolved by its own distinct type.
        return CarSpecsViewModel(dependencies, getListingsFiltersCountQuery, getCarMakesInteractor, getCarModelsInteractor, getCarSubmodelsInteractor, getCarSpecsInteractor)
    }

}
