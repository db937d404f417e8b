package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.onlinebuying.PurchaseFlowStore
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.insurance.InsuranceFormViewModel

/**
 * Each call yields a new InsuranceFormViewModel built from the shared Dependencies and the
 * PurchaseFlowStore. A failed cast throws before construction.
 */
internal object InsurancePresenterDefinition :
    Function2<k.a.b.l.a, k.a.b.i.a, InsuranceFormViewModel> {
    override fun invoke(p1: k.a.b.l.a, p2: k.a.b.i.a): InsuranceFormViewModel =
        InsuranceFormViewModel(
            p1.d(BaseViewModel.Dependencies::class, null, null) as BaseViewModel.Dependencies,
            p1.d(PurchaseFlowStore::class, null, null) as PurchaseFlowStore
        )
}
