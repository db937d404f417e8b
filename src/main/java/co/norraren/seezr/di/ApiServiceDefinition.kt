/*
 * Builds the ApiService for Koin by resolving the shared Retrofit instance from the scope and
 * letting Retrofit generate the interface implementation.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.repository.ApiService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ApiServiceDefinition :
    Function2<Scope, DefinitionParameters, ApiService> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ApiService =
        (p1.get(Retrofit::class, null, null) as Retrofit).create(ApiService::class.java)
}
