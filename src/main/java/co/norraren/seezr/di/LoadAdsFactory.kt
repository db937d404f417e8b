/*
 * Creates LoadAds by resolving its three constructor arguments from the Koin scope, each by the
 * type expected at its position.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.carlisting.LoadAds
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadAdsFactory : Function2<Scope, DefinitionParameters, LoadAds> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): LoadAds = LoadAds(p1.get(), p1.get(), p1.get())
}
