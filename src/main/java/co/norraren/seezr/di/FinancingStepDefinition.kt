package co.norraren.seezr.di

import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.financing.FinancingViewModel

/**
 * Each call yields a new FinancingViewModel. The cast throws if the resolved object is null or not
 * a Dependencies.
 */
internal object FinancingStepDefinition :
    Function2<k.a.b.l.a, k.a.b.i.a, FinancingViewModel> {
    override fun invoke(p1: k.a.b.l.a, p2: k.a.b.i.a): FinancingViewModel =
        FinancingViewModel(p1.d(BaseViewModel.Dependencies::class, null, null) as BaseViewModel.Dependencies)
}
