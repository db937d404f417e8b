package co.norraren.seezr.di

import co.norraren.seezr.domain.httpinterceptor.CacheInterceptor

/**
 * Builds a new CacheInterceptor on every call. HttpClientDefinition constructs its own instance
 * directly.
 */
internal object CacheInterceptorDefinition :
    Function2<k.a.b.l.a, k.a.b.i.a, CacheInterceptor> {
    override fun invoke(p1: k.a.b.l.a, p2: k.a.b.i.a): CacheInterceptor =
        CacheInterceptor()
}
