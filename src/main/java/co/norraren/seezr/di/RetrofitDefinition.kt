package co.norraren.seezr.di

import co.norraren.seezr.domain.models.provideGson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

internal object RetrofitDefinition :
    Function2<k.a.b.l.a, k.a.b.i.a, Retrofit> {
    /**
     * The RxJava2 adapter lets ApiService methods return Rx types. Retrofit rejects a base URL
     * that does not end in '/'.
     */
    override fun invoke(p1: k.a.b.l.a, p2: k.a.b.i.a): Retrofit =
        Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(
                GsonConverterFactory.create(provideGson())
            )
            .client(p1.d(OkHttpClient::class, null, null) as OkHttpClient)
            .baseUrl("https://prod-api.carmarket.example/")
            .build()
}
