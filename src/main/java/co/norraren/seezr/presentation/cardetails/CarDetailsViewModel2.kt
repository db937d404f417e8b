/*
 * Drives the sale car details screen. initialize stores the car and starts two requests: one
 * checks remote config to decide whether web contact is allowed for the car's source, and the
 * other fetches the listing's origin link. loadDeepLink resolves the car's deep link, fetching it
 * if absent, then sends the contact options as a command. onContactClicked tracks the choice,
 * records the car as contacted and sends the matching SMS, WhatsApp, call or email command.
 * initialize must run first because saleCar is lateinit.
 */
package co.norraren.seezr.presentation.cardetails

import androidx.lifecycle.LiveData
import co.norraren.seezr.R
import co.norraren.seezr.domain.interactor.common.UserLocationStore
import co.norraren.seezr.domain.interactor.main.GetContactOptions
import co.norraren.seezr.domain.interactor.remoteconfig.RemoteConfigStore
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar
import co.norraren.seezr.contactoptions.ContactOption
import co.norraren.seezr.contactoptions.EmailContactOption
import co.norraren.seezr.contactoptions.SmsContactOption
import co.norraren.seezr.contactoptions.WhatsAppContactOption
import co.norraren.seezr.contactoptions.CallContactOption
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.base.ShowNoContactOptions
import co.norraren.seezr.presentation.base.OpenContactSellerDialog
import co.norraren.seezr.presentation.base.SendEmail
import co.norraren.seezr.presentation.base.SendSms
import co.norraren.seezr.presentation.base.SendWhatsAppMessage
import co.norraren.seezr.presentation.base.StartPhoneCall
import co.norraren.seezr.presentation.base.ToastCommand
import co.norraren.seezr.presentation.utils.BooleanValue
import co.norraren.seezr.presentation.utils.StringLiveData

class CarDetailsViewModel2(
    baseDependencies: BaseViewModel.Dependencies,
    private val remoteConfigStore: RemoteConfigStore,
    private val getContactOptions: GetContactOptions,
    userLocationStore: UserLocationStore
) : BaseViewModel(baseDependencies) {

    /**
     * True only when the car's source is absent from the remote config's disabled list; exposed as
     * bottomSheetVisibility.
     */
    private val webViewContactEnabledState = BooleanValue(false)
    private val originLink = StringLiveData()
    /**
     * Starts true and drops to false once the origin link request ends, whether or not it
     * succeeds; exposed as bottomSheetState.
     */
    private val deepLinkState = BooleanValue(true)

    val bottomSheetVisibility: LiveData<Boolean> = webViewContactEnabledState
    val bottomSheetState: LiveData<Boolean> = deepLinkState
    val webViewContactEnabled: LiveData<String> = originLink

    private lateinit var saleCar: SaleCar
    /**
     * Set while a deep link request is in flight, so repeated loadDeepLink calls start no second
     * request.
     */
    private var deepLinkRequested = false

    fun initialize(car: SaleCar) {
        saleCar = car

        addSubscription {
            remoteConfigStore.getRemoteConfig()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                    { remoteConfig ->
                        webViewContactEnabledState.value =
                            !remoteConfig.webViewContactDisabledSource.contains(car.source?.source_name)
                    },
                    { e -> logger.error("Error while fetching remote config", e) })
        }

        addSubscription {
            repository.getListingOriginLink(car.id)
                .doFinally { deepLinkState.postValue(false) }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ originLink.value = it.result }, { error ->
                    logger.error("Error while fetching origin link", error)
                    sendCommand(ToastCommand(getString(R.string.error_origin_link)))
                })
        }

    }

    fun onContactClicked(listingId: String, contactOption: ContactOption) {
        // Tracking and the contacted-cars write run before the command, so they happen for every
        // option type.
        seezTracker.trackContactSellerSale(
            saleCar, contactOption.sellerContactValue, "car_results",
            null, contactOption.actionMessage
        )
        addSubscription {
            repository.addToContactedCarsDB(saleCar.id)
                .subscribeOn(ioScheduler)
                .subscribe()
        }

        // The when is an expression without else, so the compiler requires these four types to
        // cover every ContactOption.
        sendCommand(
            when (contactOption) {
                is SmsContactOption -> {
                    SendSms(
                        contactOption.sellerContactValue,
                        contactOption.smsText
                    )
                }
                is WhatsAppContactOption -> {
                    SendWhatsAppMessage(
                        contactOption.sellerContactValue,
                        contactOption.whatsappMessageText
                    )
                }
                is CallContactOption -> {
                    StartPhoneCall(contactOption.sellerContactValue)
                }
                is EmailContactOption -> {
                    SendEmail(
                        contactOption.sellerContactValue,
                        contactOption.subject,
                        contactOption.body
                    )
                }
            }
        )
    }

    fun loadDeepLink() {
        // If a request is already in flight, this call does nothing.
        if (deepLinkRequested) return
        // A known deep link skips the network and opens the contact options directly.
        if (saleCar.deepLink != null) {
            updateContactOptions()
            return
        }

        deepLinkRequested = true
        addSubscription {
            repository.getDeepLinkForSaleCar(saleCar.id)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doFinally { deepLinkRequested = false }
                .subscribe(
                    {
                        // Caches the link on the car so the next loadDeepLink call takes the
                        // shortcut above.
                        saleCar.deepLink = it.result
                        updateContactOptions()
                    },
                    { e ->
                        logger.error("Error while fetching deep link", e)
                        sendCommand(ToastCommand(resourceProvider.getString(R.string.error_deep_link)))
                    })
        }
    }

    private fun updateContactOptions() {
        val contactOptions = getContactOptions(saleCar)
        // An empty list yields ShowNoContactOptions rather than an empty dialog.
        val command = if (contactOptions.isEmpty()) {
            ShowNoContactOptions
        } else {
            OpenContactSellerDialog(
                contactOptions
            )
        }
        sendCommand(command)
    }

}
