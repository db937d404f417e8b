package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.onlinebuying.PurchaseFlowStore
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.UaePassPurchaseViewModel

/**
 * Each call yields a new UaePassPurchaseViewModel. The shared Dependencies come first and the
 * purchase flow store second, and a null or wrong type makes either cast throw.
 */
internal object PurchaseFlowPresenterDefinition :
    Function2<k.a.b.l.a, k.a.b.i.a, UaePassPurchaseViewModel> {
    override fun invoke(p1: k.a.b.l.a, p2: k.a.b.i.a): UaePassPurchaseViewModel =
        UaePassPurchaseViewModel(
            p1.d(BaseViewModel.Dependencies::class, null, null) as BaseViewModel.Dependencies,
            p1.d(PurchaseFlowStore::class, null, null) as PurchaseFlowStore
        )
}
