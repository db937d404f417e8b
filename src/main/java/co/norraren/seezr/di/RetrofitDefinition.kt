/*
 * Configures Retrofit with RxJava2 call adapters, Gson conversion using the shared provideGson
 * instance, and the scope's OkHttpClient.
 */
package co.norraren.seezr.di

import co.norraren.seezr.domain.models.provideGson
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

internal object RetrofitDefinition :
    Function2<Scope, DefinitionParameters, Retrofit> {
    /**
     * The base URL comes from a system property and falls back to the built-in default when it is
     * unset; Retrofit rejects a base URL that does not end in a slash, so an override must keep
     * one.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): Retrofit =
        Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(
                GsonConverterFactory.create(provideGson())
            )
            .client(p1.get(OkHttpClient::class, null, null) as OkHttpClient)
            .baseUrl(System.getProperty("seezr.api.url", "https://prod-api.carmarket.example/"))
            .build()
}
