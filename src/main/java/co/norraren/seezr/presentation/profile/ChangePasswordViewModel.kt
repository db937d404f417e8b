/*
 * Drives a change-password screen and a country picker. Each state value keeps a private
 * StringLiveData for writing and exposes it as a read-only LiveData. The password call runs
 * through the nested PasswordUpdateSubscription, a factory handed to addSubscription. It works on
 * the io scheduler and delivers results on the ui scheduler. Success goes to ShowSuccessAction and
 * errors to PasswordErrorConsumer, which reach back into this view model through postEvent and
 * resources.
 */
package co.norraren.seezr.presentation.profile

import androidx.lifecycle.LiveData

import co.norraren.seezr.domain.interactor.auth.UpdatePassword
import co.norraren.seezr.domain.models.responses.OperatingCountry
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.base.ShowSuccessCommand
import co.norraren.seezr.presentation.utils.StringLiveData

import io.reactivex.disposables.Disposable
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class ChangePasswordViewModel constructor(
    baseDependencies: BaseViewModel.Dependencies,
    private val updatePassword: UpdatePassword
) : BaseViewModel(baseDependencies), KoinComponent {
    val flagUri: LiveData<String>
    private val flagUriSource: StringLiveData
    val countryName: LiveData<String>
    private val countryNameSource: StringLiveData

    init {

        flagUriSource = StringLiveData()
        flagUri = flagUriSource

        countryNameSource = StringLiveData()
        countryName = countryNameSource
    }

    /**
     * Gives the separate consumer classes a way to call the protected sendCommand.
     */
    internal fun postEvent(event: Command) {
        this.sendCommand(event)
    }

    // Gives the subscription callbacks access to the protected resource provider
    internal fun resources() = resourceProvider

    fun showSuccess() {
        sendCommand(ShowSuccessCommand)
    }

    fun onCountrySelected(selectedCountry: OperatingCountry) {
        // Records the pick with its country code before both values are posted, so observers see
        // the flag and name of the same country.
        seezTracker.trackPickCountry(true, selectedCountry.countryCode)
        flagUriSource.postValue(selectedCountry.flagUri)
        countryNameSource.postValue(selectedCountry.name)
    }

    fun changePassword(email: String, currentPass: String, newPass: String) {
        // Only the factory is registered here, and the request starts when addSubscription invokes
        // it.
        addSubscription(PasswordUpdateSubscription(this, email, currentPass, newPass))
    }

    /**
     * Makes KoinComponent lookups resolve against the global Koin instance.
     */
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    /**
     * Holds the three inputs until invoked. It exposes viewModel so the callbacks can reach it.
     */
    class PasswordUpdateSubscription(val viewModel: ChangePasswordViewModel, private val email: String, private val currentPass: String, private val newPass: String) : (() -> Disposable) {

        override fun invoke(): Disposable {
            // The success callback is an Action that takes no value. Any error goes to the
            // Throwable consumer.
            return viewModel.updatePassword(email, currentPass, newPass)
                .subscribeOn(viewModel.ioScheduler)
                .observeOn(viewModel.uiScheduler)
                .subscribe(ShowSuccessAction(this), PasswordErrorConsumer(this))
        }
    }
}
