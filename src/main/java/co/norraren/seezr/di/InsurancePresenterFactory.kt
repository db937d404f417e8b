package co.norraren.seezr.di

import co.norraren.seezr.presentation.onlinebuying.purchaseflow.steps.insurance.InsuranceOptionDetailsViewModel
import org.koin.core.scope.Scope

internal object InsurancePresenterFactory : Function2<Scope, k.a.b.i.a, InsuranceOptionDetailsViewModel> {
    /**
     * This returns InsuranceOptionDetailsViewModel, with p1 resolving its one dependency by type.
     */
    override fun invoke(p1: Scope, p2: k.a.b.i.a): InsuranceOptionDetailsViewModel =
        InsuranceOptionDetailsViewModel(p1.get())
}
