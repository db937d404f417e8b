/*
 * Builds an OnlineListingsPager from eight collaborators, all resolved from the Koin scope.
 */
package co.norraren.seezr.di

import co.norraren.seezr.presentation.onlinebuying.listings.OnlineListingsPager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OnlineBuyingListingsDefinition : (Scope, DefinitionParameters) -> OnlineListingsPager {
    override fun invoke(moduleCtx: Scope, params: DefinitionParameters): OnlineListingsPager {
        // Each untyped get() infers its type from the matching constructor parameter, so the eight
        // calls line up with the constructor's eight parameters in order.
        return OnlineListingsPager(moduleCtx.get(), moduleCtx.get(), moduleCtx.get(), moduleCtx.get(), moduleCtx.get(), moduleCtx.get(), moduleCtx.get(), moduleCtx.get())
    }
}
