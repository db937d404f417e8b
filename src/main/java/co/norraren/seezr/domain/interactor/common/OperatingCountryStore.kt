/*
 * Keeps the user's chosen operating country in SharedPreferences and publishes it through a
 * BehaviorSubject. When the has-selected flag is set, init restores the saved choice, so early
 * subscribers get it at once. The country list is read from the local DAO, and subscribing to it
 * also starts a background refresh from the API. That refresh runs at most once every two days: it
 * replaces every stored row and then records a timestamp. setOperatingCountry writes the
 * preferences first and then emits the new value.
 */
package co.norraren.seezr.domain.interactor.common

import android.content.SharedPreferences
import android.text.format.DateUtils
import androidx.core.content.edit
import co.norraren.seezr.domain.TimeProvider
import co.norraren.seezr.domain.ext.apiCallRetry
import co.norraren.seezr.domain.logging.Logger
import co.norraren.seezr.domain.logging.LoggerFactory
import co.norraren.seezr.domain.models.responses.OperatingCountry
import co.norraren.seezr.domain.repository.ApiService
import co.norraren.seezr.domain.repository.database.daos.OperatingCountryDao
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class OperatingCountryStore(
        private val prefs: SharedPreferences,
        private val apiService: ApiService,
        private val operatingCountryDao: OperatingCountryDao,
        private val timeProvider: TimeProvider,
        loggerFactory: LoggerFactory,
        private val ioScheduler: Scheduler = Schedulers.io()) {

    companion object {
        const val KEY_LAST_DOWNLOADED_COUNTRIES_MS = "prefs_last_downloaded_countries_ms"
        const val KEY_CURRENCY =  "prefs_app_currency"
        const val KEY_COUNTRY_CODE =  "prefs_app_country_code"
        const val KEY_COUNTRY_NAME =  "prefs_app_country_name"
        const val KEY_COUNTRY_FLAG =  "prefs_app_country_flag"
        const val KEY_HAS_SELECTED_COUNTRY =  "prefs_has_selected_country"

        /**
         * Two days, which is 172,800,000 ms.
         */
        const val DOWNLOAD_COUNTRIES_MIN_INTERVAL_MS = DateUtils.DAY_IN_MILLIS * 2

        val DEFAULT_CURRENCY: String? = null
        /**
         * Used only when the has-selected flag is true but no code was saved.
         */
        const val DEFAULT_COUNTRY_CODE = "AE"
        const val DEFAULT_COUNTRY_FLAG = ""
        const val DEFAULT_COUNTRY_NAME = ""
        const val COUNTRY_CODE_AE = "AE"
    }

    /**
     * Set before the request is subscribed and cleared in doFinally, so a call made while a
     * download is in flight skips starting another.
     */
    private var downloadingCountries = false
    private val logger = loggerFactory.makeLogger(OperatingCountryStore::class.java)
    /**
     * Replays the latest selection to new subscribers and stays empty until a country is restored
     * or selected.
     */
    private val selectedCountrySubject = BehaviorSubject.create<SelectedCountry>()

    val selectedCountry: Observable<SelectedCountry> = selectedCountrySubject.hide()

    val hasSelectedCountry get (): Boolean = prefs.getBoolean(KEY_HAS_SELECTED_COUNTRY, false)

    init {
        // Without the flag nothing is emitted, so subscribers wait for setOperatingCountry.
        if (hasSelectedCountry) {
            val currency = prefs.getString(KEY_CURRENCY, DEFAULT_CURRENCY)
            // These three keys fall back to non-null defaults, which is what the !! relies on.
            val flag = prefs.getString(KEY_COUNTRY_FLAG, DEFAULT_COUNTRY_FLAG)!!
            val name = prefs.getString(KEY_COUNTRY_NAME, DEFAULT_COUNTRY_NAME)!!
            val code = prefs.getString(KEY_COUNTRY_CODE, DEFAULT_COUNTRY_CODE)!!
            selectedCountrySubject.onNext(SelectedCountry(currency, name, code, flag))
        }
    }

    private fun downloadCountriesIfNeeded() {
        // The value is 0 when the list was never downloaded, so the first call always passes the
        // check. For example, last=1,000 and now=172,801,001 give a difference of 172,800,001,
        // which is over the interval, so a download starts.
        val lastDownloadedCountries = prefs.getLong(KEY_LAST_DOWNLOADED_COUNTRIES_MS, 0)
        if (!downloadingCountries && timeProvider.nowUtcMs() - lastDownloadedCountries > DOWNLOAD_COUNTRIES_MIN_INTERVAL_MS) {
            downloadingCountries = true
            apiService.getAllCountries().subscribeOn(ioScheduler).observeOn(ioScheduler)
                    .apiCallRetry(Schedulers.computation())
                    .flatMapCompletable { countries: List<OperatingCountry> ->
                        logger.debug("Downloaded ${countries.size} countries from backend")
                        // Deleting before inserting leaves the table holding exactly the backend
                        // list rather than a merge.
                        operatingCountryDao.deleteAll().andThen(operatingCountryDao.insert(countries)).observeOn(ioScheduler)
                    }.doFinally { downloadingCountries = false }
                    .subscribe({
                        // The timestamp is written only on success, so after a failure the next
                        // subscription tries again.
                        prefs.edit {
                            putLong(KEY_LAST_DOWNLOADED_COUNTRIES_MS, timeProvider.nowUtcMs())
                        }
                        logger.debug("Countries downloaded")
                    }, { error -> logger.warning("Error while downloading countries", error) })
        }
    }

    /**
     * The refresh check runs on every subscription, not once per instance.
     */
    fun getActiveCountries(): Observable<List<OperatingCountry>> = operatingCountryDao.getActive().doOnSubscribe{downloadCountriesIfNeeded()}

    fun setOperatingCountry(operatingCountry: OperatingCountry) {
        prefs.edit {
            putString(KEY_CURRENCY, operatingCountry.currency)
            putString(KEY_COUNTRY_NAME, operatingCountry.name)
            putString(KEY_COUNTRY_CODE, operatingCountry.countryCode)
            putString(KEY_COUNTRY_FLAG, operatingCountry.flagUri)
            putBoolean(KEY_HAS_SELECTED_COUNTRY, true)
        }
        // The value is emitted after the preferences are written, so a restore at the next launch
        // matches what subscribers saw.
        selectedCountrySubject.onNext(SelectedCountry(operatingCountry.currency, operatingCountry.name, operatingCountry.countryCode, operatingCountry.flagUri))
    }

    /**
     * Null until a country is restored in init or set.
     */
    fun takeSelectedCountry(): SelectedCountry? = selectedCountrySubject.value
}
