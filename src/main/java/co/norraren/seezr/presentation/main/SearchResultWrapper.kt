package co.norraren.seezr.presentation.main

import co.norraren.seezr.search.CreateSearchParams
import co.norraren.seezr.presentation.base.OpenCreateSearchScreenForDeepLinkCommand
import io.reactivex.functions.Function

/**
 * Stateless single instance that wraps search params into the deep-link create-search command.
 */
object SearchResultWrapper : Function<CreateSearchParams, OpenCreateSearchScreenForDeepLinkCommand> {

    override fun apply(p1: CreateSearchParams): OpenCreateSearchScreenForDeepLinkCommand {
        return OpenCreateSearchScreenForDeepLinkCommand(p1)
    }

}
