package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.common.AddToContactedCarsDB
import co.norraren.seezr.domain.interactor.common.GetDeepLinkForLeaseCar
import co.norraren.seezr.domain.interactor.leasecars.GetLeaseCarDetails
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.leasecars.LeaseCarDetailsViewModel

/**
 * Builds a new LeaseCarDetailsViewModel per call. All four dependencies are resolved first, so a
 * failed cast throws before construction.
 */
internal object LeaseCarDetailsPresenterDefinition : Function2<k.a.b.l.a, k.a.b.i.a, LeaseCarDetailsViewModel> {
    override fun invoke(p1: k.a.b.l.a, p2: k.a.b.i.a): LeaseCarDetailsViewModel {
        val baseViewModel = p1.d(BaseViewModel.Dependencies::class, null, null) as BaseViewModel.Dependencies
        val loadCar = p1.d(GetLeaseCarDetails::class, null, null) as GetLeaseCarDetails
        val markContacted = p1.d(AddToContactedCarsDB::class, null, null) as AddToContactedCarsDB
        val deepLink = p1.d(GetDeepLinkForLeaseCar::class, null, null) as GetDeepLinkForLeaseCar
        // Arguments follow the constructor order: base, loader, contacted marker, deep link.
        return LeaseCarDetailsViewModel(baseViewModel, loadCar, markContacted, deepLink)
    }
}
