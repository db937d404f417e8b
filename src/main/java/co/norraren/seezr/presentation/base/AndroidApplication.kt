package co.norraren.seezr.presentation.base

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import co.norraren.seezr.R
import co.norraren.seezr.domain.interactor.remoteconfig.RemoteConfigStore
import co.norraren.seezr.domain.logging.Logger
import co.norraren.seezr.domain.logging.LoggerFactory
import co.norraren.seezr.domain.repository.database.daos.OperatingCountryDao
import io.reactivex.Completable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.context.startKoin

/**
 * The app's Application class, named in the manifest. It starts Koin with the app's modules, reports
 * undeliverable Rx errors, makes sure the database holds the default operating countries, fetches the
 * Remote Config (the lists wait for its first value), creates the notification channel that pushes
 * and the lease-car suggestion post on, and getInstance() serves it to code that holds no Context.
 */
class AndroidApplication : Application(), KoinComponent {

    val logger: Logger by lazy { get<LoggerFactory>().makeLogger(AndroidApplication::class.java) }

    val operatingCountryDao: OperatingCountryDao by inject()

    override fun onCreate() {
        super.onCreate()
        instance = this
        startKoin(appDeclaration = AppModuleInitializer(this))
        RxJavaPlugins.setErrorHandler(ExceptionReportingConsumer(this))
        ensureDbContainsCountries()
        // init blocks its thread while it waits for Firebase's task listeners, which run on main.
        get<RemoteConfigStore>().init()
            .subscribeOn(Schedulers.io())
            .subscribe({}, { logger.error("Error while initialising the remote config", it) })
        createNotificationChannel()
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        getSystemService(NotificationManager::class.java).createNotificationChannel(
            NotificationChannel(
                getString(R.string.default_notification_channel_id),
                getString(R.string.default_notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
        )
    }

    private fun ensureDbContainsCountries() {
        operatingCountryDao.getActive()
            .firstOrError()
            .map(EnsureCountriesFunction(this))
            .flatMapCompletable { it as Completable }
            .subscribeOn(Schedulers.io())
            .subscribe(EnsureCountriesCompletedAction(this), EnsureCountriesErrorConsumer(this))
    }

    companion object {
        private lateinit var instance: AndroidApplication

        fun getInstance() = instance
    }
}
