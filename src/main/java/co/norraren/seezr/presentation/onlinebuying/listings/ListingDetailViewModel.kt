/*
 * Backs the detail screen for one car listing: it turns a SaleCar into LiveData values for the
 * view and sends navigation and contact commands through sendCommand. loadListing must run first,
 * because saleCar and previousScreen are lateinit and almost every other method reads them. The
 * favorite toggle and the three collapsible sections keep their state in LiveData fields, so the
 * view both shows that state and feeds taps back into the same fields. Background work runs on
 * ioScheduler and its results are delivered on uiScheduler through addSubscription.
 */
package co.norraren.seezr.presentation.onlinebuying.listings

import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import co.norraren.seezr.R
import co.norraren.seezr.domain.interactor.auth.IsUserAnonymous
import co.norraren.seezr.domain.interactor.common.FavoritesStore
import co.norraren.seezr.domain.interactor.common.IncrementPrefs
import co.norraren.seezr.domain.interactor.common.IsWhatsappInstalled
import co.norraren.seezr.domain.interactor.main.GetContactOptions
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.base.ClearCommand
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.base.InitiateOnlineBuyingFlow
import co.norraren.seezr.presentation.base.OpenSaleCarsBrowserActivity
import co.norraren.seezr.presentation.base.OpenShareSourceLinkBottomSheet
import co.norraren.seezr.presentation.base.SendSms
import co.norraren.seezr.presentation.base.SendWhatsAppMessage
import co.norraren.seezr.presentation.cardetails.CarDetailsGridItem
import co.norraren.seezr.presentation.onlinebuying.purchaseflow.ShowHomeScreen
import co.norraren.seezr.presentation.utils.BooleanValue
import co.norraren.seezr.presentation.utils.IntLiveData
import co.norraren.seezr.presentation.utils.ListLiveData
import co.norraren.seezr.presentation.utils.StringLiveData
import java.text.NumberFormat

class ListingDetailViewModel constructor(
    baseDependencies: BaseViewModel.Dependencies,
    private val favoritesStore: FavoritesStore,
    private val getContactOptions: GetContactOptions,
    private val numberFormat: NumberFormat,
    private val isUserAnonymous: IsUserAnonymous,
    private val isWhatsappInstalled: IsWhatsappInstalled,
    private val incrementPrefs: IncrementPrefs
) : BaseViewModel(baseDependencies) {

    /**
     * Filled by loadListing from the car's optional fields and then published as carDetailItems;
     * this same list instance becomes the LiveData value.
     */
    private var carDetailList: MutableList<CarDetailsGridItem> = mutableListOf()
    /**
     * Set only by loadListing; reading it earlier throws UninitializedPropertyAccessException,
     * which affects every action method below.
     */
    internal lateinit var saleCar: SaleCar
    private lateinit var previousScreen: String

    private val makeMutable = StringLiveData()
    val make: LiveData<String> = makeMutable
    private val modelMutable = StringLiveData()
    val model: LiveData<String> = modelMutable
    private val submodelMutable = StringLiveData()
    val submodel: LiveData<String> = submodelMutable
    private val yearMutable = StringLiveData()
    val year: LiveData<String> = yearMutable
    private val sellerLogoMutable = StringLiveData()
    val sellerLogo: LiveData<String> = sellerLogoMutable
    private val mileageMutable = StringLiveData()
    val mileage: LiveData<String> = mileageMutable
    private val monthlyPriceMutable = StringLiveData()
    val monthlyPrice: LiveData<String> = monthlyPriceMutable
    private val currencyMutable = StringLiveData()
    val currency: LiveData<String> = currencyMutable
    private val sectionHeightMutable = IntLiveData()
    val sectionHeight: LiveData<Int> = sectionHeightMutable
    /**
     * Works as an enable flag for toggleFavorite: true means a toggle may start. It is internal,
     * so code outside this class can write it.
     */
    internal val favoriteMutable = BooleanValue()
    val favorite: LiveData<Boolean> = favoriteMutable
    private val salesDescriptionMutable = StringLiveData()
    val salesDescription: LiveData<String> = salesDescriptionMutable
    private val salesBenefitsMutable = StringLiveData()
    val salesBenefits: LiveData<String> = salesBenefitsMutable
    /**
     * All three sections start collapsed (height 0) with the expand icon, which matches how
     * onSectionClicked reads a height of 0.
     */
    private val specsSectionHeightMutable = IntLiveData(0)
    val specsSectionHeight: LiveData<Int> = specsSectionHeightMutable
    private val featuresSectionHeightMutable = IntLiveData(0)
    val featuresSectionHeight: LiveData<Int> = featuresSectionHeightMutable
    private val descriptionSectionHeightMutable = IntLiveData(0)
    val descriptionSectionHeight: LiveData<Int> = descriptionSectionHeightMutable
    private val specsExpandIconMutable = IntLiveData(R.drawable.ic_expand)
    val specsExpandIcon: LiveData<Int> = specsExpandIconMutable
    private val featuresExpandIconMutable = IntLiveData(R.drawable.ic_expand)
    val featuresExpandIcon: LiveData<Int> = featuresExpandIconMutable
    private val descriptionExpandIconMutable = IntLiveData(R.drawable.ic_expand)
    val descriptionExpandIcon: LiveData<Int> = descriptionExpandIconMutable
    private val priceMutable = StringLiveData()
    val price: LiveData<String> = priceMutable
    internal val favoriteIconMutable = IntLiveData()
    val favoriteIcon: LiveData<Int> = favoriteIconMutable
    private val carDetailItemsMutable = ListLiveData<CarDetailsGridItem>()
    val carDetailItems: LiveData<List<CarDetailsGridItem>> = carDetailItemsMutable

    fun toggleFavorite() {
        // Returns unless the value is exactly true, so taps are ignored while the value is null
        // (state not loaded yet) or false. Setting it to false next blocks a second tap while the
        // update is still running.
        if (favoriteMutable.value != true) return
        favoriteMutable.value = false
        // This is the target state, the opposite of the loaded flag. For example, if isFavorite is
        // false the target is true: incrementPrefs runs and the store is told true.
        // saleCar.isFavorite itself is not changed here.
        val isFavorite = saleCar.isFavorite.not()
        if (isFavorite) {
            addSubscription {
                // Runs only when a car is being added to favorites, not when one is removed.
                incrementPrefs(saleCar.id)
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .subscribe(PresenterEventConsumer(this))
            }
        }
        addSubscription {
            favoritesStore.updateFavoriteCar(saleCar.id, isFavorite)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    // The toggle is re-enabled on success.
                    favoriteMutable.value = true
                }, {
                    // The toggle is also re-enabled on error, so a failed update does not leave
                    // the button stuck.
                    favoriteMutable.value = true
                })
        }
    }

    fun openListingDetails() {
        sendCommand(InitiateOnlineBuyingFlow(saleCar.id))
    }

    fun sendEnquiry() {
        // Uses the first contact option's value, or an empty string when the car has no options.
        val sellerContactValue = getContactOptions(saleCar).allOptions
            .firstOrNull()
            ?.sellerContactValue
            ?: ""

        // The enquiry text embeds the source link, or an empty string when source or its link is
        // null.
        val message = getFormattedString(
            R.string.message_make_enquiry,
            saleCar.source?.origin_link ?: ""
        )

        // WhatsApp is preferred, with SMS as the fallback; both get the same recipient and
        // message.
        if (isWhatsappInstalled()) {
            sendCommand(SendWhatsAppMessage(sellerContactValue, message))
        } else {
            sendCommand(SendSms(sellerContactValue, message))
        }
        // The tap is tracked whichever channel was chosen, using the previousScreen passed to
        // loadListing.
        seezTracker.trackContactSellerTappedSale(
            previousScreen,
            saleCar,
            "make_enquiry"
        )
    }

    // A collapsed section (height 0) gets expanded, any other state collapses it.
    fun onSectionClicked(viewResId: Int) {
        // Header ids that match no branch do nothing.
        when (viewResId) {
            R.id.detailsHeader -> {
                with(specsSectionHeightMutable) {
                    // A value of 0 means the section is collapsed now, so true here becomes the
                    // new expanded state. For example, 0 becomes WRAP_CONTENT with ic_collapse,
                    // and WRAP_CONTENT becomes 0 with ic_expand. A null value also collapses the
                    // section.
                    val isExpanded = value == 0
                    setSectionVisibility(isExpanded, this, specsExpandIconMutable)
                }
            }
            R.id.benefitsHeader -> {
                with(featuresSectionHeightMutable) {
                    val isExpanded = value == 0
                    setSectionVisibility(isExpanded, this, featuresExpandIconMutable)
                }
            }
            R.id.descriptionHeader -> {
                with(descriptionSectionHeightMutable) {
                    val isExpanded = value == 0
                    setSectionVisibility(isExpanded, this, descriptionExpandIconMutable)
                }
            }
        }
    }

    private fun setSectionVisibility(
        isExpanded: Boolean,
        sectionHeight: IntLiveData,
        expandIconLive: IntLiveData
    ) {
        with(sectionHeight) {
            // The height is always either 0 or ViewGroup.LayoutParams.WRAP_CONTENT, and the 0
            // check in onSectionClicked relies on that.
            value = if (isExpanded) ViewGroup.LayoutParams.WRAP_CONTENT else 0
        }
        with(expandIconLive) {
            // The icon always follows the height, so the two never disagree after a click.
            value = if (isExpanded) {
                R.drawable.ic_collapse
            } else {
                R.drawable.ic_expand
            }
        }
    }

    fun continueToPurchase() {
        // Anonymous users get ClearCommand; signed-in users get ShowHomeScreen.
        if (isUserAnonymous()) {
            sendCommand(ClearCommand)
        } else {
            sendCommand(ShowHomeScreen)
        }

    }

    fun loadListing(saleCar: SaleCar, previousScreen: String) {
        // The fields are stored before anything else, because the subscription and every later
        // action read them.
        this.saleCar = saleCar
        this.previousScreen = previousScreen
        // This runs on every call, so each loadListing call adds another subscription to the
        // favorite IDs.
        addSubscription {
            favoritesStore.favoriteCarsIds
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                // Enables toggleFavorite once the real favorite state is known, or once loading it
                // failed.
                .subscribe(FavoriteToggleConsumer(this), LoadingErrorConsumer(this))
        }

        // Each optional field adds a grid item only when it is non-null. The order is fixed:
        // color, doors, spec, transmission, cylinders, fuel.
        saleCar.exterior_color?.let {
            carDetailList.add(
                CarDetailsGridItem(
                    R.drawable.color_fill,
                    R.string.color,
                    it
                )
            )
        }

        saleCar.num_doors?.let {
            carDetailList.add(
                CarDetailsGridItem(
                    R.drawable.door,
                    R.string.doors,
                    it.toString()
                )
            )
        }
        // The regional spec is shown upper-cased, for example "gcc" becomes "GCC".
        saleCar.regional_spec?.let {
            carDetailList.add(
                CarDetailsGridItem(
                    R.drawable.car_side,
                    R.string.specifications,
                    it.toUpperCase()
                )
            )
        }
        saleCar.transmission?.let {
            carDetailList.add(
                CarDetailsGridItem(
                    R.drawable.attraction,
                    R.string.transmission,
                    it
                )
            )
        }
        // engine_displacement is shown under the cylinders label.
        saleCar.engine_displacement?.let {
            carDetailList.add(
                CarDetailsGridItem(
                    R.drawable.cylinder,
                    R.string.cylinders,
                    it.toString()
                )
            )
        }
        saleCar.fuel_type?.let {
            carDetailList.add(
                CarDetailsGridItem(
                    R.drawable.gas_station,
                    R.string.fuel_type,
                    it.toString()
                )
            )
        }
        // Items are published once, after all the optional fields have been checked.
        carDetailItemsMutable.value = carDetailList
        makeMutable.value = saleCar.make
        modelMutable.value = saleCar.model
        submodelMutable.value = saleCar.submodel
        yearMutable.value = saleCar.year.toString()

        // Real mileage takes priority over estimated_mileage, and both go through numberFormat and
        // R.string.car_mileage. If numberFormat groups thousands with commas, a mileage of 45000
        // is shown as "45,000". If neither value exists, the result is "".
        val formattedMileage = when {
            saleCar.mileage != null -> resourceProvider.formatString(
                R.string.car_mileage,
                numberFormat.format(saleCar.mileage)
            )
            saleCar.estimated_mileage != null -> resourceProvider.formatString(
                R.string.car_mileage,
                numberFormat.format(saleCar.estimated_mileage)
            )
            else -> ""
        }
        mileageMutable.value = formattedMileage
        // When meta is null, both the seller logo and the monthly price below become null.
        sellerLogoMutable.value = saleCar.meta?.sellerLogoUri
        currencyMutable.value = saleCar.currency
        // Without a monthly price it is null rather than an empty string.
        monthlyPriceMutable.value = saleCar.meta?.priceMonthly?.let { numberFormat.format(it) }
        // The price is null when the car has none, and is formatted with the same numberFormat as
        // the mileage.
        priceMutable.value = saleCar.price?.let { numberFormat.format(it) }
        // HTML markup is flattened to plain text in compact mode. A null description or null
        // benefits stay null.
        salesDescriptionMutable.value =
            saleCar.meta?.salesDescription?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT).toString() }
        salesBenefitsMutable.value =
            saleCar.meta?.salesBenefits?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT).toString() }
    }

    fun openInspectionReport() {
        sendCommand(OpenShareSourceLinkBottomSheet(saleCar))
    }

    /**
     * Lets code outside this class, but in the same module, emit commands through this ViewModel.
     */
    internal fun postEvent(command: Command) = sendCommand(command)

    fun openSellerCar() {
        // The view is tracked with false before the browser command is sent.
        seezTracker.trackViewCarSource(saleCar, previousScreen, false)
        sendCommand(OpenSaleCarsBrowserActivity(saleCar))
    }
}
