/*
 * Koin factory that creates PurchaseFlowStoreImpl with the OkHttp client found in the scope and
 * hands it out typed as the PurchaseFlowStore interface.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.interactor.onlinebuying.PurchaseFlowStore
import co.norraren.seezr.domain.interactor.onlinebuying.PurchaseFlowStoreImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PurchaseFlowStoreFactory : (Scope, DefinitionParameters) -> PurchaseFlowStore {
    override operator fun invoke(scope: Scope, parametersHolder: DefinitionParameters): PurchaseFlowStore {
        return PurchaseFlowStoreImpl(okHttpClient = scope.get())
    }
}
