/*
 * Holds the lease-car filter screen's state as one LeaseCarsFilters value that every handler
 * replaces with a modified copy, then republishes as LiveData texts and sort flags. Handlers
 * change filters and then call updateSelections for the four sort-order flags, refreshState for
 * the texts, or both. refreshState also pushes the filters into a subject whose debounced
 * subscription requests a listing count in the background. Pickers are opened and the finished
 * filters are returned through sendCommand, and setLeaseCarsFilters loads an existing filter set
 * into the screen.
 */
package co.norraren.seezr.presentation.leasecars.filters

import androidx.lifecycle.LiveData
import co.norraren.seezr.R
import co.norraren.seezr.domain.models.CarSpecs
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.base.CloseScreenCommand
import co.norraren.seezr.presentation.base.OpenCarSpecsPicker
import co.norraren.seezr.presentation.base.OpenLeaseDurationPickerCommand
import co.norraren.seezr.presentation.base.ReturnSelectedLeaseCarsFilters
import co.norraren.seezr.presentation.carspecspicker.CarSpecsPickerRequest
import co.norraren.seezr.presentation.carspecspicker.PickerStep
import co.norraren.seezr.presentation.utils.BooleanValue
import co.norraren.seezr.presentation.utils.StringLiveData
import co.norraren.seezr.presentation.utils.ValueLiveData
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * debounceScheduler only times the debounce window; the count request itself is subscribed and
 * observed on ioScheduler.
 */
class LeaseCarsFiltersViewModel(
        baseDependencies: BaseViewModel.Dependencies,
        debounceScheduler: Scheduler = Schedulers.computation()
) : BaseViewModel(baseDependencies) {

    private val lowestPaymentFlag = BooleanValue()
    private val highestPaymentFlag = BooleanValue()
    private val shortestDurationFlag = BooleanValue()
    private val longestDurationFlag = BooleanValue()
    val lowestPaymentSelected: LiveData<Boolean>
        get() = lowestPaymentFlag
    val highestPaymentSelected: LiveData<Boolean>
        get() = highestPaymentFlag
    val shortestDurationSelected: LiveData<Boolean>
        get() = shortestDurationFlag
    val longestDurationSelected: LiveData<Boolean>
        get() = longestDurationFlag

    private val makeNameSource = StringLiveData()
    val makeText: LiveData<String> = makeNameSource
    private val modelNameSource = StringLiveData()
    val modelText: LiveData<String> = modelNameSource
    private val priceSource = StringLiveData()
    /**
     * Filled by refreshState with the formatted duration, or the "any" string when duration is
     * null.
     */
    val leaseDurationText: LiveData<String> = priceSource
    private val newCarFlag = BooleanValue()
    private val usedCarFlag = BooleanValue()
    private val mileageSource = StringLiveData()
    /**
     * Filled by refreshState with the rangeMin to rangeMax text.
     */
    val monthlyPaymentText: LiveData<String> = mileageSource
    private val monthsSource = StringLiveData()
    val monthsText: LiveData<String> = monthsSource

    private val ownershipFlag = BooleanValue()
    val ownershipSelected: LiveData<Boolean> = ownershipFlag

    private val rangeSource = ValueLiveData<Pair<Int, Int>>()
    val rangeValue: LiveData<Pair<Int, Int>> = rangeSource

    /**
     * Written by the count subscription (LoadingStartConsumer, ResultConsumer) from other threads.
     */
    internal val loadingSource = BooleanValue()
    val loading: LiveData<Boolean> = loadingSource
    internal val listingCountSource = StringLiveData()
    val listingCountText: LiveData<String> = listingCountSource
    internal val leasingRepository get() = repository
    internal val stringProvider get() = resourceProvider
    private val minPriceResource = resourceProvider.getInt(R.integer.leaseCarsFilterMinPrice)
    private val maxPriceResource = resourceProvider.getInt(R.integer.leaseCarsFilterMaxPrice)
    /**
     * Upper cap for rangeMin and the threshold above which rangeMax means no limit; for example,
     * resource values of 500 and 3000 give 2500.
     */
    private val rangeSpan = maxPriceResource - minPriceResource

    /**
     * Never mutated in place; each change assigns a copy, so values already emitted or tracked
     * keep their contents.
     */
    private var filters = DEFAULT_FILTERS
    /**
     * A PublishSubject does not replay, so the subscription in init must exist before the first
     * refreshState emits.
     */
    private val filtersSubject: PublishSubject<LeaseCarsFilters> = PublishSubject.create()

    init {
        addSubscription {
            // Each emission triggers LoadingStartConsumer at once, but it reaches the count mapper
            // only after 1500 ms with no newer filters, and switchMap drops a still-running count
            // when a newer one arrives.
            filtersSubject.hide()
                    .doOnNext(LoadingStartConsumer(this))
                    .debounce(RESULT_DEBOUNCE_TIMEOUT_MS, TimeUnit.MILLISECONDS, debounceScheduler)
                    .subscribeOn(ioScheduler)
                    .observeOn(ioScheduler)
                    .switchMap(LeasingCountMapper(this))
                    .subscribe(ResultConsumer(this), ErrorLogger)
        }
        // Runs after the subscription is set up, so the default filters already trigger a count
        // load when the screen is created.
        updateSelections()
        refreshState()
    }

    fun onSaveClicked() {
        // The same filters value is tracked and then returned, so both see identical state.
        seezTracker.trackLeaseFilterApplied(filters)
        sendCommand(ReturnSelectedLeaseCarsFilters(filters))
    }

    fun onMakeClicked() {
        // An empty CarSpecs starts the picker at the make step with nothing preselected.
        val request = CarSpecsPickerRequest(CarSpecs(), PickerStep.MAKE)
        sendCommand(OpenCarSpecsPicker(request))
    }

    fun onModelClicked() {
        // Passes only the current make, which is null if none is chosen, so the model step is
        // scoped to it.
        val request = CarSpecsPickerRequest(CarSpecs(carMake = filters.carMake), PickerStep.MODEL)
        sendCommand(OpenCarSpecsPicker(request))
    }

    fun onCarSpecsSelected(carSpecs: CarSpecs) {
        // Both fields are replaced, so a spec with a null model clears any previously chosen
        // model.
        filters = filters.copy(carMake = carSpecs.carMake, carModel = carSpecs.carModel)
        refreshState()
    }

    fun onLeaseDurationClicked() {
        sendCommand(OpenLeaseDurationPickerCommand)
    }

    override fun onCloseClicked() {
        sendCommand(CloseScreenCommand)
    }

    fun onDurationSelected(duration: Int?) {
        // A null duration comes from the picker's "any" entry and displays as the "any" text.
        filters = filters.copy(duration = duration)
        refreshState()
    }

    fun onRangeSelected(min: Int, max: Int) {
        // With rangeSpan 2500, min 2600 is stored as 2500, and max 2600 is stored as null, meaning
        // no upper bound, while max 2000 stays 2000.
        filters = filters.copy(rangeMin = if (min <= rangeSpan) min else rangeSpan, rangeMax = if (max > rangeSpan) null else max)
        refreshState()
    }

    fun onResetClicked() {
        runAndRefresh {
            filters = DEFAULT_FILTERS
            // The slider is reset to zero through maxPriceResource, independent of the filter
            // fields.
            rangeSource.value = Pair(0, maxPriceResource)
        }
        // Texts and the count load are refreshed only after the block has replaced filters.
        refreshState()
    }

    fun onHighestPaymentToggled(enabled: Boolean) {
        applyPaymentToggle(enabled, LeaseCarsFilters.LeaseSortOrder.HIGHEST_MONTHLY_PAYMENT)
        updateSelections()
    }

    fun onLongestDurationToggled(enabled: Boolean) {
        applyPaymentToggle(enabled, LeaseCarsFilters.LeaseSortOrder.LONGEST_LEASE_DURATION)
        updateSelections()
    }

    fun onLowestPaymentToggled(enabled: Boolean) {
        applyPaymentToggle(enabled, LeaseCarsFilters.LeaseSortOrder.LOWEST_MONTHLY_PAYMENT)
        updateSelections()
    }

    fun onShortestDurationToggled(enabled: Boolean) {
        applyPaymentToggle(enabled, LeaseCarsFilters.LeaseSortOrder.SHORTEST_LEASE_DURATION)
        updateSelections()
    }

    fun setLeaseCarsFilters(leaseCarsFilters: LeaseCarsFilters) {
        filters = leaseCarsFilters
        updateSelections()
        refreshState()
        // postValue delivers on the main thread later, and a null rangeMax shows the slider at
        // maxPriceResource.
        rangeSource.postValue(Pair(leaseCarsFilters.rangeMin, leaseCarsFilters.rangeMax
                ?: maxPriceResource))
    }

    // Selecting an order sets it; deselecting clears it only if it is the current one.
    private fun applyPaymentToggle(enabled: Boolean, order: LeaseCarsFilters.LeaseSortOrder) {
        // Example: with LOWEST selected, turning HIGHEST off keeps LOWEST, while turning LOWEST
        // off leaves no sort order.
        val selectedOrder = if (enabled) order else if (filters.sortOrder == order) null else filters.sortOrder
        filters = filters.copy(sortOrder = selectedOrder)
    }

    private fun runAndRefresh(block: () -> Unit) {
        block()
        updateSelections()
    }

    private fun refreshState() {
        // Null make or model falls back to the placeholder label string.
        makeNameSource.value = filters.carMake?.name
                ?: resourceProvider.getString(R.string.lease_cars_filter_make)
        modelNameSource.value = filters.carModel?.name
                ?: resourceProvider.getString(R.string.lease_cars_filter_model)
        priceSource.value = filters
                .duration
                ?.let { resourceProvider.formatString(R.string.month_range, it) ?: resourceProvider.getString(R.string.leaseDurationAny) }
                ?: resourceProvider.getString(R.string.leaseDurationAny)
        newCarFlag.value = filters.newCar
        usedCarFlag.value = filters.usedCar
        // A null rangeMax is shown with the rangeAbove string in place of a number.
        mileageSource.value = resourceProvider.formatString(
                R.string.formatRangeNoSpaces,
                filters.rangeMin,
                (filters.rangeMax?.toString() ?: resourceProvider.getString(R.string.rangeAbove))
        )
        // Every text refresh also emits, so each handler that calls refreshState eventually
        // requests a new listing count.
        filtersSubject.onNext(filters.copy())
    }

    private fun updateSelections() {
        // The flags are derived from one sortOrder field, so at most one is true at a time.
        lowestPaymentFlag.value = filters.sortOrder == LeaseCarsFilters.LeaseSortOrder.LOWEST_MONTHLY_PAYMENT
        highestPaymentFlag.value = filters.sortOrder == LeaseCarsFilters.LeaseSortOrder.HIGHEST_MONTHLY_PAYMENT
        shortestDurationFlag.value = filters.sortOrder == LeaseCarsFilters.LeaseSortOrder.SHORTEST_LEASE_DURATION
        longestDurationFlag.value = filters.sortOrder == LeaseCarsFilters.LeaseSortOrder.LONGEST_LEASE_DURATION
    }

    companion object {

        private const val RESULT_DEBOUNCE_TIMEOUT_MS: Long = 1500

        /**
         * The defaults sort by lowest monthly payment, with the other arguments null, true or 0.
         */
        private val DEFAULT_FILTERS = LeaseCarsFilters(
                LeaseCarsFilters.LeaseSortOrder.LOWEST_MONTHLY_PAYMENT,
                null, null, null, true, true, 0, null)
    }
}
