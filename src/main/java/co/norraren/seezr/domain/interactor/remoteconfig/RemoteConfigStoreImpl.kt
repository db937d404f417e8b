/*
 * Loads app settings from Firebase Remote Config and publishes them as a single RemoteConfig to
 * subscribers. The init method runs three steps in order: it applies the config settings, fetches
 * and activates values, then reads named keys and parses their JSON or colour strings. Each
 * Firebase task is awaited by blocking the calling thread and polling a flag that the task's
 * completion listener sets, up to a timeout. Any error in the chain is replaced by a default
 * RemoteConfig, which is pushed into a BehaviorSubject so late subscribers still get the latest
 * value.
 */
package co.norraren.seezr.domain.interactor.remoteconfig

import android.graphics.Color
import co.norraren.seezr.domain.TimeProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeoutException

class RemoteConfigStoreImpl(
    private val gson: Gson,
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val firebaseRemoteConfigSettings: FirebaseRemoteConfigSettings,
    private val timeProvider: TimeProvider,
    private val firebaseTaskListenerTimeoutMs: Long = FIREBASE_ASYNC_TASK_TIMEOUT_MS
) : RemoteConfigStore {

    /**
     * Holds no value until init finishes, so getRemoteConfig subscribers see nothing before then;
     * afterwards each new subscriber immediately receives the most recent config.
     */
    private val remoteConfigSubject = BehaviorSubject.create<RemoteConfig>()
    override fun getRemoteConfig(): Observable<RemoteConfig> = remoteConfigSubject.hide()

    private fun setConfigSettings(): Completable = Completable.fromAction {
        // These locals are written by the completion listener and read by the polling loop below.
        var canComplete = false
        var error: Exception? = null
        val timeStart = timeProvider.nowUtcMs()
        firebaseRemoteConfig.setConfigSettingsAsync(firebaseRemoteConfigSettings)
            .addOnCompleteListener {
                if (!it.isSuccessful) {
                    error = Exception("Error while setting firebase config settings", it.exception)
                    canComplete = true
                } else {
                    canComplete = true
                }
            }
        // Polls until the task listener reports completion or the timeout elapses.
        while (!canComplete) {
            // With the default 20000 ms, a listener that has not fired 20001 ms after start makes
            // this throw, failing the Completable.
            if (timeProvider.nowUtcMs() - timeStart > firebaseTaskListenerTimeoutMs) {
                throw TimeoutException("firebase setConfigSettingsAsync timed out")
            }
            // Checks every 50 ms, so the timeout is noticed up to about one sleep interval late.
            Thread.sleep(50)
        }
        // A task failure is rethrown only after the loop ends, so it fails the Completable on the
        // thread that ran it.
        error?.let { throw it }
    }

    private fun fetchFirebaseRemoteConfig(): Completable = Completable.fromAction {
        var canComplete = false
        val timeStart = timeProvider.nowUtcMs()
        firebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener {
                // The flag is set whether or not the fetch succeeded, so a failed fetch still lets
                // parsing run on whatever values are active.
                canComplete = true
            }
        // Polls until the task listener reports completion or the timeout elapses.
        while (!canComplete) {
            if (timeProvider.nowUtcMs() - timeStart > firebaseTaskListenerTimeoutMs) {
                throw TimeoutException("firebase setConfigSettingsAsync timed out")
            }
            Thread.sleep(50)
        }
    }

    private fun parseRemoteConfig(): Single<RemoteConfig> = Single.fromCallable {
        val adSetsDefaultString = firebaseRemoteConfig.getString("ad_sets")
        val adSetsType = object : TypeToken<List<AdSet>>() {}.type
        // No empty check here, and any exception while parsing fails the Single, which init turns
        // into the default RemoteConfig.
        val adSets = gson.fromJson<List<AdSet>>(adSetsDefaultString, adSetsType)

        val disableWebViewContactDefaultString = firebaseRemoteConfig.getString("webview_contact_disabled")
        // An empty value gives an empty set without parsing, but malformed JSON still throws and
        // fails the whole parse.
        val disabledWebViewContactBrands = if (disableWebViewContactDefaultString.isNotEmpty()) {
            val stringSetType = object : TypeToken<Set<String>>() {}.type
            gson.fromJson<Set<String>>(disableWebViewContactDefaultString, stringSetType)
        } else emptySet()

        val hideEstimatedPriceDefaultString = firebaseRemoteConfig.getString("hide_estimated_price")
        val hideEstimatedPriceBrands = if (hideEstimatedPriceDefaultString.isNotEmpty()) {
            val stringSetType = object : TypeToken<Set<String>>() {}.type
            gson.fromJson<Set<String>>(
                hideEstimatedPriceDefaultString,
                stringSetType
            )
        } else emptySet()

        val onlineBuyActiveCountryDefaultString =
            firebaseRemoteConfig.getString("online_buying_country_active")
        // Unlike the other keys, any failure here only yields an empty set; codes are lower-cased
        // and deduplicated, e.g. ["SE","se","No"] becomes {"se","no"}.
        val onlineBuyingActiveCountry = try {
            val stringListType = object : TypeToken<List<String>>() {}.type
            gson.fromJson<List<String>>(onlineBuyActiveCountryDefaultString, stringListType)
                .map { it.toLowerCase() }.toSet()
        } catch (e: Throwable) {
            emptySet()
        }

        val loanViewTitleText = firebaseRemoteConfig.getString("loanview_title_text")
        val loanViewButtonText = firebaseRemoteConfig.getString("loanview_button_text")

        val loanCalculatorCtaButtonText =
            firebaseRemoteConfig.getString("loan_calculator_cta_button_text")
        val loanCalculatorCtaColor =
            firebaseRemoteConfig.getString("loan_calculator_cta_button_color")
        // An unparseable string, such as an empty one, gives null instead of failing, while
        // "#FF0000" gives its packed int.
        val loanCalculatorCtaButtonColor = try {
            Color.parseColor(loanCalculatorCtaColor)
        } catch (e: Exception) {
            null
        }

        RemoteConfig(
            adSets = adSets,
            loanViewTitleText = loanViewTitleText,
            loanViewButtonText = loanViewButtonText,
            loanCalculatorActionButtonText = loanCalculatorCtaButtonText,
            loanCalculatorActionButtonColor = loanCalculatorCtaButtonColor,
            webViewContactDisabledSource = disabledWebViewContactBrands,
            hideEstimatePriceSources = hideEstimatedPriceBrands,
            lowerCaseOnlineBuyingCountryCodes = onlineBuyingActiveCountry
        )
    }

    /**
     * Settings must be applied before fetching, because the fetch runs only after the first
     * Completable finishes.
     */
    override fun init(): Completable = setConfigSettings()
        .andThen(fetchFirebaseRemoteConfig())
        .andThen(parseRemoteConfig()).onErrorReturn { RemoteConfig() }
        .flatMapCompletable {
            // The default from onErrorReturn is emitted here too, so init completes normally even
            // when every step failed.
            remoteConfigSubject.onNext(it)
            Completable.complete()
        }

    private companion object {
        /**
         * Limits each awaited Firebase task separately, so init may block for about twice this.
         */
        const val FIREBASE_ASYNC_TASK_TIMEOUT_MS = 20_000L
    }
}
