package co.norraren.seezr.di

import co.norraren.seezr.domain.repository.ApiService
import retrofit2.Retrofit

internal object ApiServiceDefinition :
    Function2<k.a.b.l.a, k.a.b.i.a, ApiService> {
    /**
     * Retrofit generates the ApiService implementation from the interface on every call to this
     * definition.
     */
    override fun invoke(p1: k.a.b.l.a, p2: k.a.b.i.a): ApiService =
        (p1.d(Retrofit::class, null, null) as Retrofit).create(ApiService::class.java)
}
