package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.carlisting.LoadAds
import org.koin.core.scope.Scope

internal object LoadAdsFactory : Function2<Scope, k.a.b.i.a, LoadAds> {
    /**
     * Kotlin evaluates arguments left to right, so the dependencies are resolved in constructor
     * order.
     */
    override fun invoke(p1: Scope, p2: k.a.b.i.a): LoadAds = LoadAds(p1.get(), p1.get(), p1.get())
}
