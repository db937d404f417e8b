/*
 * Configures a Koin application by binding the given application as the Android context and
 * registering the core, domain, data, network and presentation modules. Because it is a
 * (KoinApplication) -> Unit, it can be passed wherever such a configuration function is expected.
 */
package co.norraren.seezr.presentation.base

import co.norraren.seezr.di.coreModule
import co.norraren.seezr.di.dataModule
import co.norraren.seezr.di.domainModule
import co.norraren.seezr.di.networkModule
import co.norraren.seezr.di.presentationModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

/**
 * Initializes Koin and registers all modules.
 */
internal class AppModuleInitializer(private val application: AndroidApplication): (KoinApplication) -> Unit {
    override fun invoke(builder: KoinApplication) {
        builder.apply {
            androidContext(application)
            modules(
                    listOf(
                            coreModule,
                            domainModule,
                            dataModule,
                            networkModule,
                            presentationModule
                    )
            )
        }
    }
}
