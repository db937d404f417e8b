/*
 * Assembles LeaseCarDetailsViewModel for Koin from the base dependencies plus three interactors
 * resolved from the scope with no qualifier, passing them in the order they are looked up.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.common.AddToContactedCarsDB
import co.norraren.seezr.domain.interactor.common.GetDeepLinkForLeaseCar
import co.norraren.seezr.domain.interactor.leasecars.GetLeaseCarDetails
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.leasecars.LeaseCarDetailsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LeaseCarDetailsPresenterDefinition : Function2<Scope, DefinitionParameters, LeaseCarDetailsViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): LeaseCarDetailsViewModel {
        val baseViewModel = p1.get(BaseViewModel.Dependencies::class, null, null) as BaseViewModel.Dependencies
        val loadCar = p1.get(GetLeaseCarDetails::class, null, null) as GetLeaseCarDetails
        val markContacted = p1.get(AddToContactedCarsDB::class, null, null) as AddToContactedCarsDB
        val deepLink = p1.get(GetDeepLinkForLeaseCar::class, null, null) as GetDeepLinkForLeaseCar
        // The definition parameters are ignored, so every instance is built from scope bindings
        // only and no per-screen value is passed to the constructor here.
        return LeaseCarDetailsViewModel(baseViewModel, loadCar, markContacted, deepLink)
    }
}
