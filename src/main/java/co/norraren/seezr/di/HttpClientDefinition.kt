/*
 * Configures the shared OkHttpClient: a disk cache in the app cache directory, 10-second read and
 * write timeouts, and four interceptors, two of them resolved from the scope.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.httpinterceptor.CacheInterceptor
import co.norraren.seezr.domain.httpinterceptor.RequestHeadersInterceptor
import co.norraren.seezr.domain.httpinterceptor.TokenRefreshingInterceptor
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import java.util.concurrent.TimeUnit

internal object HttpClientDefinition : Function2<Scope, DefinitionParameters, OkHttpClient> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): OkHttpClient {
        // 10 * 1024 * 1024 = 10,485,760 bytes, which fits in an Int and is widened to Long because
        // Cache takes a Long size.
        val cacheSize = 10 * 1024 * 1024 // 10 MB
        val cacheFolder = p1.androidContext().cacheDir
        val cache = Cache(cacheFolder, cacheSize.toLong())
        // Interceptors run in the order added: token refresh is outermost, then headers, then body
        // logging, which sees the request after both, and CacheInterceptor is innermost. This
        // CacheInterceptor is built here, not taken from the scope.
        return OkHttpClient.Builder()
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(p1.get(TokenRefreshingInterceptor::class, null, null) as Interceptor)
            .addInterceptor(p1.get(RequestHeadersInterceptor::class, null, null) as Interceptor)
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
            .addInterceptor(CacheInterceptor())
            .cache(cache)
            .build()
    }
}
