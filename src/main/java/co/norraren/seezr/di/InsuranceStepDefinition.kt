package co.norraren.seezr.di

import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.insurance.InsuranceViewModel

/**
 * Each call yields a new InsuranceViewModel. The cast throws if the resolved Dependencies is null
 * or of another type.
 */
internal object InsuranceStepDefinition :
    Function2<k.a.b.l.a, k.a.b.i.a, InsuranceViewModel> {
    override fun invoke(p1: k.a.b.l.a, p2: k.a.b.i.a): InsuranceViewModel =
        InsuranceViewModel(p1.d(BaseViewModel.Dependencies::class, null, null) as BaseViewModel.Dependencies)
}
