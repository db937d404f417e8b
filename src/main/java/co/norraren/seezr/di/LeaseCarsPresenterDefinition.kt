package co.norraren.seezr.di

import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.leasecars.LeaseCarsViewModelBase

/**
 * Builds a new LeaseCarsViewModelBase per call from BaseViewModel.Dependencies alone.
 */
internal object LeaseCarsPresenterDefinition : Function2<k.a.b.l.a, k.a.b.i.a, LeaseCarsViewModelBase> {
    override fun invoke(p1: k.a.b.l.a, p2: k.a.b.i.a): LeaseCarsViewModelBase {
        val baseViewModel = p1.d(BaseViewModel.Dependencies::class, null, null) as BaseViewModel.Dependencies
        return LeaseCarsViewModelBase(baseViewModel)
    }
}
