/*
 * Stateless singleton RxJava Function that wraps create-search parameters, such as those
 * CarSpecsSearchMapper builds, in the command opening the create-search screen for a deep link.
 */
package co.norraren.seezr.presentation.main

import co.norraren.seezr.search.CreateSearchParams
import co.norraren.seezr.presentation.base.OpenCreateSearchScreenForDeepLink
import io.reactivex.functions.Function

object SearchResultWrapper : Function<CreateSearchParams, OpenCreateSearchScreenForDeepLink> {

    override fun apply(p1: CreateSearchParams): OpenCreateSearchScreenForDeepLink {
        return OpenCreateSearchScreenForDeepLink(p1)
    }

}
