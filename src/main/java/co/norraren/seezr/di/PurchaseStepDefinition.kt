package co.norraren.seezr.di

import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.confirmation.ConfirmationViewModel

/**
 * Each call yields a new ConfirmationViewModel built from BaseViewModel.Dependencies alone. A null
 * or wrong result makes the cast throw.
 */
internal object PurchaseStepDefinition :
    Function2<k.a.b.l.a, k.a.b.i.a, ConfirmationViewModel> {
    override fun invoke(p1: k.a.b.l.a, p2: k.a.b.i.a): ConfirmationViewModel =
        ConfirmationViewModel(p1.d(BaseViewModel.Dependencies::class, null, null) as BaseViewModel.Dependencies)
}
