/*
 * Shows one SaleCar on the details screen. setSaleCar must be called first: it stores the car and
 * the screen name, then fills the many LiveData pairs the view observes. It also starts RxJava
 * subscriptions for favourites, remote config, contacted status, the ad id, the lease flow and the
 * loan estimate. Each click handler runs its work on ioScheduler, returns to uiScheduler and asks
 * the view to navigate or act by sending a Command. Enable and loading flags such as
 * favoriteEnabled, garajiInspectEnabled, cesarRequestLoading and isTestDriveShownFlag block
 * repeated taps while a request is in flight. Several helper objects are given this instance and
 * reach its internal members.
 */
package co.norraren.seezr.presentation.cardetails

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import co.norraren.seezr.R
import co.norraren.seezr.domain.interactor.auth.IsUserAnonymous
import co.norraren.seezr.domain.interactor.carlisting.GetGarajiInspectUrl
import co.norraren.seezr.domain.interactor.carlisting.GetLeaseCarForNotification
import co.norraren.seezr.domain.interactor.carlisting.GetLoanCalculation
import co.norraren.seezr.domain.interactor.common.CesarRequestsStore
import co.norraren.seezr.domain.interactor.common.FavoritesStore
import co.norraren.seezr.domain.interactor.common.GetAdId
import co.norraren.seezr.domain.interactor.common.IncrementPrefs
import co.norraren.seezr.domain.interactor.common.IsWhatsappInstalled
import co.norraren.seezr.domain.interactor.main.GetContactOptions
import co.norraren.seezr.domain.interactor.remoteconfig.RemoteConfigStore
import co.norraren.seezr.domain.models.responses.OnlineSalesContactTexts
import co.norraren.seezr.domain.models.responses.carlistings.LoanCalculation
import co.norraren.seezr.domain.models.responses.carlistings.OnlineSaleCollapsables
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar
import co.norraren.seezr.domain.models.responses.carlistings.formattedCreationDate
import co.norraren.seezr.contactoptions.CallContactOption
import co.norraren.seezr.contactoptions.ContactOption
import co.norraren.seezr.contactoptions.EmailContactOption
import co.norraren.seezr.contactoptions.SmsContactOption
import co.norraren.seezr.contactoptions.WhatsAppContactOption
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.base.ClearCommand
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.base.OpenContactSellerDialog
import co.norraren.seezr.presentation.base.OpenLoanScreen
import co.norraren.seezr.presentation.base.OpenPdfUrl
import co.norraren.seezr.presentation.base.OpenSaleCarsBrowserActivity
import co.norraren.seezr.presentation.base.OpenShareSourceLinkBottomSheet
import co.norraren.seezr.presentation.base.SendEmail
import co.norraren.seezr.presentation.base.SendSms
import co.norraren.seezr.presentation.base.SendWhatsAppMessage
import co.norraren.seezr.presentation.base.ShowNoContactOptions
import co.norraren.seezr.presentation.base.StartPhoneCall
import co.norraren.seezr.presentation.utils.BooleanValue
import co.norraren.seezr.presentation.utils.IntLiveData
import co.norraren.seezr.presentation.utils.ListLiveData
import co.norraren.seezr.presentation.utils.StringLiveData
import co.norraren.seezr.presentation.utils.ValueLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.roundToInt

/**
 * The use cases marked internal are visible outside the class within the module. The helper
 * objects built with this instance, such as LeaseCarFlowProvider, can therefore reach them.
 */
class CarDetailsViewModel(
    baseDependencies: BaseViewModel.Dependencies,
    private val favoritesStore: FavoritesStore,
    private val remoteConfigStore: RemoteConfigStore,
    private val numberFormat: NumberFormat,
    private val isUserAnonymous: IsUserAnonymous,
    internal val getContactOptions: GetContactOptions,
    private val getGarajiInspectUrl: GetGarajiInspectUrl,
    private val sharedPrefs: SharedPreferences,
    private val getAdId: GetAdId,
    private val cesarRequestsStore: CesarRequestsStore,

    internal val isWhatsappInstalled: IsWhatsappInstalled,

    internal val getLeaseCarForNotification: GetLeaseCarForNotification,

    private val getLoanCalculation: GetLoanCalculation,
    private val incrementPrefs: IncrementPrefs,
) : BaseViewModel(baseDependencies) {
    /**
     * Shared by the test drive and reserve buttons. It is set before the online-sales texts request
     * and cleared when that request ends, so taps on either button are ignored while a request is
     * pending.
     */
    internal var isTestDriveShownFlag = false
    /**
     * Set only by a successful loan request in loadLoanCalculation. While it is null,
     * onLoanCalculatorClicked does nothing.
     */
    private var loanCalculation: LoanCalculation? = null
    /**
     * Replaced on each setSaleCar call. onServiceReportClicked does not read it; it takes its own
     * SaleCar argument.
     */
    internal lateinit var saleCar: SaleCar
    internal lateinit var previousScreen: String

    /**
     * Each field is a private writable holder paired with a read-only LiveData view of the same
     * object. The screen observes the view, and only this class and its helpers write the holder.
     */
    private val makeMutable = StringLiveData()
    val make: LiveData<String> = makeMutable

    private val modelMutable = StringLiveData()
    val model: LiveData<String> = modelMutable

    private val submodelMutable = StringLiveData()
    val submodel: LiveData<String> = submodelMutable

    private val yearMutable = StringLiveData()
    val year: LiveData<String> = yearMutable

    /**
     * True only when the real mileage is null, even when estimated_mileage still fills the mileage
     * text.
     */
    private val mileageMissingMutable = BooleanValue()
    val isMileageMissing: LiveData<Boolean> = mileageMissingMutable

    private val mileageMutable = StringLiveData()
    val mileage: LiveData<String> = mileageMutable

    private val hasPriceMutable = BooleanValue()
    val hasPrice: LiveData<Boolean> = hasPriceMutable

    private val priceMutable = StringLiveData()
    val price: LiveData<String> = priceMutable

    private val priceNoteVisibleMutable = BooleanValue()
    val priceNoteVisible: LiveData<Boolean> = priceNoteVisibleMutable

    private val currencyMutable = StringLiveData()
    val currency: LiveData<String> = currencyMutable

    private val hasCreationDateMutable = BooleanValue(false)
    val hasCreationDate: LiveData<Boolean> = hasCreationDateMutable

    private val creationDateMutable = StringLiveData()
    val creationDate: LiveData<String> = creationDateMutable

    private val cityMutable = StringLiveData()
    val city: LiveData<String> = cityMutable

    private val hasCityMutable = BooleanValue()
    val hasCity: LiveData<Boolean> = hasCityMutable

    private val isCertifiedMutable = BooleanValue()
    val isCertified: LiveData<Boolean> = isCertifiedMutable

    private val regionalSpecMutable = BooleanValue(false)
    val isRegionalSpec: LiveData<Boolean> = regionalSpecMutable

    private val hotDealMutable = BooleanValue()
    val hotDeal: LiveData<Boolean> = hotDealMutable

    private val hasHighlightTagMutable = BooleanValue(false)
    val hasHighlightTag: LiveData<Boolean> = hasHighlightTagMutable

    private val isExclusiveMutable = BooleanValue(false)
    val isExclusive: LiveData<Boolean> = isExclusiveMutable

    /**
     * Internal rather than private, so code outside this class in the module, such as the
     * favourite status consumer created in setSaleCar, can write it.
     */
    internal val favoriteIconMutable = IntLiveData()
    val favoriteIcon: LiveData<Int> = favoriteIconMutable

    /**
     * Gates onFavoriteClicked, which proceeds only when the value is exactly true, so an unset
     * value also blocks taps. It is false while a favourite update runs.
     */
    internal val favoriteEnabledMutable = BooleanValue()
    val favoriteEnabled: LiveData<Boolean> = favoriteEnabledMutable

    private val sellerLogoMutable = StringLiveData()
    val sellerLogo: LiveData<String> = sellerLogoMutable

    private val onlineSaleCollapsables = ListLiveData<OnlineSaleCollapsables>()
    val onlineSaleCollapsablesLive: LiveData<List<OnlineSaleCollapsables>> = onlineSaleCollapsables

    private val carFeaturesLive = ListLiveData<CarDetailsGridItem>()
    val carFeatures: LiveData<List<CarDetailsGridItem>> = carFeaturesLive

    private val hasCarFeaturesMutable = BooleanValue()
    val hasCarFeatures: LiveData<Boolean> = hasCarFeaturesMutable

    private val isOnlineBuyingMutable = BooleanValue()
    val isOnlineBuying: LiveData<Boolean> = isOnlineBuyingMutable

    private val onlineBuyingDetailsVisibleMutable = BooleanValue()
    val onlineBuyingDetailsVisible: LiveData<Boolean> = onlineBuyingDetailsVisibleMutable

    private val serviceReportVisibleMutable = BooleanValue()
    val serviceReportVisible: LiveData<Boolean> = serviceReportVisibleMutable

    /**
     * Starts true, and onGarajiInspectClicked returns only on false. The first tap therefore
     * works, and later taps are blocked until doFinally sets it back.
     */
    private val garajiInspectEnabledMutable = BooleanValue(true)
    val garajiInspectEnabled: LiveData<Boolean> = garajiInspectEnabledMutable

    private val isInspectableMutable = BooleanValue(false)
    val isInspectable: LiveData<Boolean> = isInspectableMutable

    private val isFeaturedMutable = BooleanValue(false)
    val isFeatured: LiveData<Boolean> = isFeaturedMutable

    /**
     * Unlike the other flags it is exposed as the writable holder itself, so anything holding the
     * view model can change it directly.
     */
    val cesarDialogVisible = BooleanValue(false)

    private val contactButtonVisibleMutable = BooleanValue()
    val contactButtonVisible: LiveData<Boolean> = contactButtonVisibleMutable

    /**
     * Must start as false: onCesarRequestClicked starts a request only when the value equals
     * false, so a null value would block every request.
     */
    private val cesarRequestLoadingMutable = BooleanValue(false)
    val cesarRequestLoading: LiveData<Boolean> = cesarRequestLoadingMutable

    private val reportTitleMutable = StringLiveData()
    val reportTitle: LiveData<String> = reportTitleMutable

    private val reportSubtitleMutable = StringLiveData()
    val reportSubtitle: LiveData<String> = reportSubtitleMutable

    private val reportProgressMutable = IntLiveData()
    val reportProgress: LiveData<Int> = reportProgressMutable

    internal val reportNoteMutable = StringLiveData("")
    val reportNote: LiveData<String> = reportNoteMutable

    /**
     * All four report rows start with the shared pending state from the companion object until a
     * request result replaces them.
     */
    internal val firstReportStateMutable = ValueLiveData(reportItemState)
    val firstReportState: LiveData<CesarReportItemState> = firstReportStateMutable

    internal val secondReportStateMutable = ValueLiveData(reportItemState)
    val secondReportState: LiveData<CesarReportItemState> = secondReportStateMutable

    internal val thirdReportStateMutable = ValueLiveData(reportItemState)
    val thirdReportState: LiveData<CesarReportItemState> = thirdReportStateMutable

    internal val fourthReportStateMutable = ValueLiveData(reportItemState)
    val fourthReportState: LiveData<CesarReportItemState> = fourthReportStateMutable

    internal val hasCesarReportMutable = BooleanValue(false)
    val hasCesarReport: LiveData<Boolean> = hasCesarReportMutable

    private val cesarScreenVisibleMutable = BooleanValue(false)
    val cesarScreenVisible: LiveData<Boolean> = cesarScreenVisibleMutable

    private val rateAppVisibleMutable = BooleanValue()
    val rateAppVisible: LiveData<Boolean> = rateAppVisibleMutable

    private val adIdMutable = StringLiveData()
    val adId: LiveData<String> = adIdMutable

    private val isContactedMutable = BooleanValue()
    val isContacted: LiveData<Boolean> = isContactedMutable

    private val hasOnlineSaleCollapsablesMutable = BooleanValue()
    val hasOnlineSaleCollapsables: LiveData<Boolean> = hasOnlineSaleCollapsablesMutable

    private val dealerInfoVisibleMutable = BooleanValue()
    val dealerInfoVisible: LiveData<Boolean> = dealerInfoVisibleMutable

    private val rtaUnavailableMutable = BooleanValue()
    val isRtaUnavailable: LiveData<Boolean> = rtaUnavailableMutable

    private val garajiSectionVisibleMutable = BooleanValue()
    val garajiSectionVisible: LiveData<Boolean> = garajiSectionVisibleMutable

    /**
     * Filled from resources when the view model is built, so the button has a label before any
     * remote text arrives.
     */
    private val testDriveTextMutable = StringLiveData(getString(R.string.car_details_test_drive))
    val testDriveText: LiveData<String> = testDriveTextMutable

    private val reservationTextMutable = StringLiveData(getString(R.string.car_details_reserve))
    val reservationText: LiveData<String> = reservationTextMutable

    internal val loanVisibleMutable = BooleanValue(false)
    val loanVisible: LiveData<Boolean> = loanVisibleMutable

    private val loanViewDataMutable = ValueLiveData<LoanViewData>()
    val loanViewData: LiveData<LoanViewData> = loanViewDataMutable

    internal val loanViewTitleMutable = StringLiveData()
    val loanViewTitle: LiveData<String> = loanViewTitleMutable

    internal val loanViewButtonMutable = StringLiveData()
    val loanViewButton: LiveData<String> = loanViewButtonMutable

    /**
     * Filled in setSaleCar in the order colour, doors, regional spec, transmission, engine, fuel.
     * Only present values are added, and carFeatures is given this same list instance.
     */
    private val carDetailsGridItems = ArrayList<CarDetailsGridItem>()

    /**
     * Called from setSaleCar only for cars that are not sold online.
     */
    private fun loadGaraji() {
        addSubscription {
            // Requests an ad id tagged "car_details" for the car's make and model. onErrorComplete
            // turns an error into completion, so on failure adId simply stays unset.
            getAdId("car_details", saleCar.makeId, saleCar.modelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorComplete()
                .subscribe { adIdMutable.value = it }
        }
    }

    /**
     * Sets the loan card's state from the car price and the loan use case; onLoanRetryClicked
     * calls it again.
     */
    private fun loadLoanCalculation() {
        // Without a price there is nothing to finance, so the loan card is hidden and no request
        // is made.
        val price = saleCar.price ?: run {
            loanVisibleMutable.value = false
            return
        }
        loanVisibleMutable.value = true
        // 20% of the price is taken as down payment
        val downPayment = (price * .2).roundToInt()

        val id = saleCar.id
        val isNew = saleCar.isNew
        // Example: a price of 100000 gives a down payment of 20000, so 80000 is requested as the
        // loan amount.
        val loanAmount = price - downPayment

        // monthlySalary is 2,500 * 20 = 50,000, built as a Long by the L suffix.
        val params = GetLoanCalculation.Params(
            listingId = id,
            newVehicle = isNew,
            amount = loanAmount,
            monthlySalary = 2500 * 20L,
        )
        // Published before subscribing so the card shows a loading state and onLoanRetryClicked
        // ignores taps until the request ends.
        loanViewDataMutable.value = LoanViewData(isLoading = true)
        addSubscription {
            getLoanCalculation(params)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    // Kept for onLoanCalculatorClicked, which forwards it to the loan screen.
                    loanCalculation = it
                    // A null monthly cost is shown as 0. The interest uses Locale.US, so 3.456
                    // becomes "3.46%" with a dot separator on any device.
                    loanViewDataMutable.value = LoanViewData(
                        monthlyPayment = numberFormat.format(it.estimatedMonthlyCost?.roundToInt() ?: 0),
                        downPayment = numberFormat.format(downPayment),
                        interest = "%.2f%%".format(Locale.US, it.interestRate),
                    )
                }, {
                    // Replaces the loading state so onLoanRetryClicked is allowed to run the
                    // request again.
                    loanViewDataMutable.value = LoanViewData(isError = true)
                })
        }
    }

    /**
     * true maps to the available text with the positive colour, and false to the unavailable text
     * with the negative colour. A null argument throws NoWhenBranchMatchedException, so callers
     * must pass a known value.
     */
    internal fun mapReserveState(isEnabled: Boolean?): CesarReportItemState = when (isEnabled) {
        true -> CesarReportItemState(R.string.car_details_reserve_available, R.color.car_details_state_positive)
        false -> CesarReportItemState(R.string.car_details_reserve_unavailable, R.color.car_details_state_negative)
        null -> throw NoWhenBranchMatchedException()
    }

    /**
     * Builds an OnlineSalesContactTask for the chosen text and analytics event and invokes it at
     * once. The returned Disposable lets the callers register it with addSubscription.
     */
    private fun showOnlineSalesContactDialog(
        textSelector: (OnlineSalesContactTexts) -> String,
        eventName: String,
    ): Disposable = OnlineSalesContactTask(this, textSelector, eventName)()

    /**
     * Uses the test-drive text with the "book_test_drive" event. Reserve uses the same path with
     * its own selector and event.
     */
    fun onTestDriveClicked() {
        if (!isTestDriveShownFlag) {
            isTestDriveShownFlag = true

            addSubscription {
                showOnlineSalesContactDialog(TestDriveTextSelector, "book_test_drive")
            }
        }
    }

    /**
     * The dialog is shown on every tap, but a new request starts only when none is loading. The
     * report flag is cleared first so stale results are hidden. doFinally clears loading on
     * success, error or disposal, and errors are otherwise ignored by the empty handler.
     */
    fun onCesarRequestClicked() {
        cesarDialogVisible.value = true
        if (cesarRequestLoading.value == false) {
            cesarRequestLoadingMutable.value = true
            hasCesarReportMutable.value = false
            addSubscription {
                cesarRequestsStore
                    .getCesarRequest(saleCar.id)
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .doFinally { cesarRequestLoadingMutable.value = false }
                    .subscribe(CesarRequestHandler(this), { })
            }
        }
    }

    /**
     * These three methods make the protected base-class helpers callable by the module's helper
     * objects that receive this instance.
     */
    internal fun command(command: Command) = sendCommand(command)

    internal fun getStringRes(stringId: Int) = getString(stringId)

    internal fun formatStringRes(stringId: Int, vararg args: Any) = resourceProvider.formatString(stringId, *args)

    fun onCesarScreenDismissed() {
        cesarScreenVisibleMutable.value = false
    }

    fun onCesarDialogClosed() {
        cesarDialogVisible.value = false
    }

    /**
     * The listingId argument is not read; the car id always comes from saleCar.
     */
    fun onContactClicked(listingId: String, contactOption: ContactOption) {
        seezTracker.trackContactSellerSale(
            saleCar,
            contactOption.type,
            "car_results",
            null,
            contactOption.actionMessage,
        )
        // A fire-and-forget write: nothing reads its result, so there is no observeOn to the UI
        // thread.
        addSubscription {
            repository.addToContactedCarsDB(saleCar.id)
                .subscribeOn(ioScheduler)
                .subscribe()
        }
        // Each known contact option type becomes its matching command. Any other ContactOption
        // subtype throws NoWhenBranchMatchedException before a command is sent.
        val command: Command = when (contactOption) {
            is SmsContactOption -> SendSms(
                contactOption.sellerContactValue,
                contactOption.smsText,
            )

            is WhatsAppContactOption -> SendWhatsAppMessage(
                contactOption.sellerContactValue,
                contactOption.whatsappMessageText,
            )

            is CallContactOption -> StartPhoneCall(contactOption.sellerContactValue)
            is EmailContactOption -> SendEmail(
                contactOption.sellerContactValue,
                contactOption.subject,
                contactOption.body,
            )

            else -> throw NoWhenBranchMatchedException()
        }
        sendCommand(command)
    }

    /**
     * Tracks the tap before building the options. An empty options list shows the no-contact
     * message instead of an empty dialog.
     */
    fun onContactSellerClicked() {
        seezTracker.trackContactSellerTappedSale(previousScreen, saleCar)
        val options = getContactOptions(saleCar)
        sendCommand(if (options.isEmpty()) ShowNoContactOptions else OpenContactSellerDialog(options))
    }

    /**
     * The new state is the opposite of saleCar.isFavorite. The button is disabled until the store
     * update ends, then enabled again whether it succeeds or fails. Only adding a favourite also
     * runs incrementPrefs, whose result goes to a CommandHandler.
     */
    fun onFavoriteClicked() {
        if (favoriteEnabled.value != true) {
            return
        }
        favoriteEnabledMutable.value = false
        val isFavorite = !saleCar.isFavorite
        if (isFavorite) {
            addSubscription {
                incrementPrefs(saleCar.id)
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .subscribe(CommandHandler(this))
            }
        }
        addSubscription {
            favoritesStore
                .updateFavoriteCar(saleCar.id, isFavorite)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    favoriteEnabledMutable.value = true
                }, {
                    favoriteEnabledMutable.value = true
                })
        }
    }

    /**
     * Tracking happens before the URL request. The URL reaches GarajiInspectUrlHandler, and
     * failures are swallowed by the empty error handler.
     */
    fun onGarajiInspectClicked() {
        if (garajiInspectEnabledMutable.value == false) {
            return
        }
        garajiInspectEnabledMutable.value = false
        seezTracker.trackGarajiInspection(saleCar)
        addSubscription {
            getGarajiInspectUrl(saleCar.id)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doFinally { garajiInspectEnabledMutable.value = true }
                .subscribe(GarajiInspectUrlHandler(this), { })
        }
    }

    /**
     * Hides the intro screen, then runs the same request path as the request button, including its
     * loading guard.
     */
    fun onCesarScreenAccepted() {
        cesarScreenVisibleMutable.value = false
        onCesarRequestClicked()
    }

    /**
     * Needs both a price and an earlier successful calculation; otherwise the tap is ignored. The
     * down payment repeats the 20% rule, so a price of 50000 sends an amount of 40000.
     * monthlySalary is not passed here.
     */
    fun onLoanCalculatorClicked() {
        val price = saleCar.price
        val calculation = loanCalculation
        if (price != null && calculation != null) {
            seezTracker.trackFabLoanCalculatorExpand(saleCar)
            val downPayment = (price * .2).roundToInt()
            val params = GetLoanCalculation.Params(
                listingId = saleCar.id,
                newVehicle = saleCar.isNew,
                amount = price - downPayment,
            )
            sendCommand(OpenLoanScreen(params, saleCar, calculation))
        }
    }

    /**
     * Ignored while a request is running. Otherwise the loan request runs again, and a car without
     * a price hides the card.
     */
    fun onLoanRetryClicked() {
        val data = loanViewData.value
        if (data != null && data.isLoading) {
            return
        }
        loadLoanCalculation()
    }

    /**
     * Anonymous users get ClearCommand and return early. The shared flag is then left unset, so a
     * later tap after signing in still works.
     */
    fun onReserveClicked() {
        if (isUserAnonymous()) {
            sendCommand(ClearCommand)
            return
        }

        if (!isTestDriveShownFlag) {
            isTestDriveShownFlag = true

            addSubscription {
                showOnlineSalesContactDialog(ReservationTextSelector, "reserve_car")
            }
        }
    }

    /**
     * Must run before any handler below, since they read the lateinit saleCar and previousScreen
     * and would throw UninitializedPropertyAccessException otherwise. The remote config gives the
     * loan view's title and button text.
     */
    fun setSaleCar(saleCar: SaleCar, previousScreen: String) {
        // Both lateinit fields are assigned before anything else, because the subscriptions and
        // helpers started below may read them.
        this.saleCar = saleCar
        this.previousScreen = previousScreen

        // Follows the stream of favourite ids; FavoriteStatusConsumer gets this car to compare
        // against it.
        addSubscription {
            favoritesStore.favoriteCarsIds
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(FavoriteStatusConsumer(this, saleCar))
        }

        // RemoteConfigConsumer receives the config on the UI thread.
        addSubscription {
            remoteConfigStore.getRemoteConfig()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(RemoteConfigConsumer(this))
        }

        // Sets isContacted from the local record of contacted listings.
        addSubscription {
            repository.checkListingContacted(saleCar.id)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe { isContacted -> isContactedMutable.value = isContacted }
        }

        // The count is kept in shared preferences across screens. Example: with a count of 0 the
        // screen shows and 1 is stored; at 2 it no longer shows. Cars sold online neither show the
        // screen nor raise the count.
        val seen = sharedPrefs.getInt("CesarScreenSeenCount", 0)

        // The cesar screen is shown at most twice
        if (seen < 2 && !saleCar.isOnlineBuying) {
            cesarScreenVisibleMutable.value = true
            sharedPrefs.edit().putInt("CesarScreenSeenCount", seen + 1).apply()
        }

        if (!saleCar.isOnlineBuying) {
            // addSubscription is given the provider object itself rather than a lambda, and only
            // for cars not sold online.
            addSubscription(LeaseCarFlowProvider(this))
        }
        makeMutable.value = saleCar.make
        modelMutable.value = saleCar.model
        submodelMutable.value = saleCar.submodel
        yearMutable.value = saleCar.year.toString()
        isInspectableMutable.value = saleCar.isInspectable
        isFeaturedMutable.value = saleCar.is_featured
        // Online sale hides the contact button, dealer info and garaji section and shows the
        // online buying details instead.
        contactButtonVisibleMutable.value = !saleCar.isOnlineBuying
        dealerInfoVisibleMutable.value = !saleCar.isOnlineBuying
        garajiSectionVisibleMutable.value = !saleCar.isOnlineBuying
        rtaUnavailableMutable.value = !saleCar.isAvailableForRTAFlow
        isOnlineBuyingMutable.value = saleCar.isOnlineBuying
        onlineBuyingDetailsVisibleMutable.value = saleCar.isOnlineBuying
        // The service report entry appears only for online-sale cars that report a service report
        // URI.
        val showFlag = saleCar.isOnlineBuying && (saleCar.hasServiceReportURI)

        serviceReportVisibleMutable.value = showFlag

        mileageMissingMutable.value = saleCar.mileage == null
        // Real mileage wins, then estimated mileage, each run through numberFormat and the mileage
        // format string. With neither, the text is empty and isMileageMissing is true.
        mileageMutable.value = when {
            saleCar.mileage != null -> resourceProvider.formatString(
                R.string.listing_mileage_format,
                numberFormat.format(saleCar.mileage),
            )

            saleCar.estimated_mileage != null -> resourceProvider.formatString(
                R.string.listing_mileage_format,
                numberFormat.format(saleCar.estimated_mileage),
            )

            else -> ""
        }

        // Becomes null when meta is null, not false.
        isExclusiveMutable.value = saleCar.meta?.isExclusiveOffer
        // hasPrice follows the full price even when the displayed text below is the monthly price.
        hasPriceMutable.value = saleCar.price != null
        currencyMutable.value = saleCar.currency

        // Online-sale RTA cars show the monthly price, or the price-on-request text when it is
        // missing. Other cars show the full price, or the same text when it is null.
        priceMutable.value = if (saleCar.isOnlineBuying && saleCar.isAvailableForRTAFlow) {
            saleCar.meta?.priceMonthly?.let { numberFormat.format(it) } ?: resourceProvider.getString(R.string.car_details_price_on_request)
        } else if (saleCar.price != null) {
            numberFormat.format(saleCar.price)
        } else {
            resourceProvider.getString(R.string.car_details_price_on_request)
        }

        val formattedCreationDate = saleCar.formattedCreationDate
        hasCreationDateMutable.value = formattedCreationDate != null
        creationDateMutable.value = formattedCreationDate
        hasCityMutable.value = saleCar.city != null
        cityMutable.value = saleCar.city
        isCertifiedMutable.value = saleCar.is_certified
        // Compares the raw regional_spec value with a resource string. The grid row below shows
        // the same value in upper case.
        regionalSpecMutable.value = saleCar.regional_spec == resourceProvider.getString(R.string.car_details_regional_spec_value)
        hotDealMutable.value = saleCar.hot_deal_show
        // Only the first tag is checked, and a null or empty tag list gives false.
        hasHighlightTagMutable.value = saleCar.tags?.getOrNull(0) == resourceProvider.getString(R.string.car_details_highlight_tag_value)

        sellerLogoMutable.value = saleCar.meta?.sellerLogoUri

        // Both values change only when collapsables exist; otherwise hasOnlineSaleCollapsables
        // keeps its earlier value.
        if (saleCar.meta?.onlineSaleCollapsables != null) {
            hasOnlineSaleCollapsablesMutable.value = true
            onlineSaleCollapsables.value = saleCar.meta?.onlineSaleCollapsables
        }
        if (!saleCar.isOnlineBuying) {
            loadGaraji()
        }

        saleCar.exterior_color?.let {
            carDetailsGridItems.add(
                CarDetailsGridItem(
                    R.drawable.ic_spec_color,
                    R.string.car_details_spec_color,
                    it,
                ),
            )
        }

        saleCar.num_doors?.let {
            carDetailsGridItems.add(
                CarDetailsGridItem(
                    R.drawable.ic_spec_doors,
                    R.string.car_details_spec_doors,
                    it.toString(),
                ),
            )
        }

        saleCar.regional_spec?.let {
            carDetailsGridItems.add(
                CarDetailsGridItem(
                    R.drawable.ic_spec_regional,
                    R.string.car_details_spec_regional,
                    it.toUpperCase(),
                ),
            )
        }

        saleCar.transmission?.let {
            carDetailsGridItems.add(
                CarDetailsGridItem(
                    R.drawable.ic_spec_transmission,
                    R.string.car_details_spec_transmission,
                    it,
                ),
            )
        }

        saleCar.engine_displacement?.let {
            carDetailsGridItems.add(
                CarDetailsGridItem(
                    R.drawable.ic_spec_engine,
                    R.string.car_details_spec_engine,
                    it.toString(),
                ),
            )
        }

        saleCar.fuel_type?.let {
            carDetailsGridItems.add(
                CarDetailsGridItem(
                    R.drawable.ic_spec_fuel,
                    R.string.car_details_spec_fuel,
                    it.toString(),
                ),
            )
        }

        // With no spec rows, carFeatures is never given a value and only the flag is set to false.
        if (carDetailsGridItems.isEmpty()) {
            hasCarFeaturesMutable.value = false
        } else {
            carFeaturesLive.value = carDetailsGridItems
            hasCarFeaturesMutable.value = true
        }

        // The loan card is requested only for cars marked as loan-applicable; for others
        // loanVisible keeps its initial false.
        if (saleCar.isLoanApplicable) {
            loadLoanCalculation()
        }
    }

    /**
     * Reads the report link from the argument's meta. A missing meta or URI sends nothing.
     */
    fun onServiceReportClicked(saleCar: SaleCar) {
        saleCar.meta?.let {
            it.serviceReportUri?.let { link ->
                sendCommand(OpenPdfUrl(link))
            }
        }
    }

    fun onSellerClicked() {
        sendCommand(OpenShareSourceLinkBottomSheet(saleCar))
    }

    fun onFullDetailsClicked() {
        seezTracker.trackViewCarSource(saleCar, previousScreen, false)
        sendCommand(OpenSaleCarsBrowserActivity(saleCar))
    }

    companion object {
        /**
         * The pending state every Cesar report row starts with before a request fills them in.
         */
        internal val reportItemState = CesarReportItemState(R.string.car_details_report_pending, R.color.car_details_state_pending)

        /**
         * Locale.US keeps the pattern letters and digits the same whatever the device locale is.
         */
        internal val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS", Locale.US)
    }

    /**
     * Holds one of three states: isLoading alone while fetching, isError alone after a failure, or
     * the three formatted strings after success.
     */
    data class LoanViewData(
        val monthlyPayment: String? = null,
        val downPayment: String? = null,
        val interest: String? = null,
        val isError: Boolean = false,
        val isLoading: Boolean = false,
    )
}
