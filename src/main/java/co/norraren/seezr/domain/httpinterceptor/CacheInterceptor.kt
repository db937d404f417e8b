package co.norraren.seezr.domain.httpinterceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Passes each request on unchanged: caching is left to the client's disk cache, which follows the
 * server's Cache-Control headers.
 */
class CacheInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
