/*
 * Backs a car search filter screen. It holds the chosen make, model and submodel, the year, price
 * and mileage ranges and the per-category filter choices, exposes them to the view as LiveData,
 * and turns them into a listings count query or a saved search. Callers start it with
 * applySearchParams for a new search or restoreSearch for an existing one; both set searchParams
 * and then call loadFilters, whose result is merged with searchParams to mark toggled items. A
 * range moves through set*Range, which only updates the shown selection and label, and
 * commit*Range, which copies it to the selected* fields and reloads the count. submitSearch either
 * edits the stored search, when restoreSearch got an id, or returns the parameters to the caller.
 */
package co.norraren.seezr.presentation.searchcars.bymake

import ae.belvatro.libraryuaepass.network.toIntValue
import androidx.lifecycle.LiveData
import co.norraren.seezr.R
import co.norraren.seezr.search.CreateSearchParams
import co.norraren.seezr.domain.interactor.common.FilterCategory
import co.norraren.seezr.domain.interactor.common.FilterItem
import co.norraren.seezr.domain.interactor.common.SearchHistoryStore
import co.norraren.seezr.domain.models.CarListingDefaultFilters
import co.norraren.seezr.domain.models.CarSpecs
import co.norraren.seezr.domain.models.requests.CarsListingParameters
import co.norraren.seezr.domain.models.responses.filters.FiltersResponse
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.base.OpenCarSpecsPicker
import co.norraren.seezr.presentation.base.OpenSearchResultsScreen
import co.norraren.seezr.presentation.base.ReturnSelectedListingParameters
import co.norraren.seezr.presentation.base.ToastCommand
import co.norraren.seezr.presentation.carspecspicker.CarSpecsPickerRequest
import co.norraren.seezr.presentation.carspecspicker.PickerStep
import co.norraren.seezr.presentation.utils.BooleanValue
import co.norraren.seezr.presentation.utils.FloatLiveData
import co.norraren.seezr.presentation.utils.ListLiveData
import co.norraren.seezr.presentation.utils.StringLiveData
import co.norraren.seezr.presentation.utils.ValueLiveData
import org.koin.core.component.KoinComponent

/**
 * Takes the default filter bounds and steps from carListingDefaultFilters, and a
 * SearchHistoryStore that is used only when submitSearch edits a saved search.
 */
class CarsFilterViewModel(
    baseDependencies: BaseViewModel.Dependencies,
    private val searchStore: SearchHistoryStore,
    private val carListingDefaultFilters: CarListingDefaultFilters,
) : BaseViewModel(baseDependencies), KoinComponent {

    /**
     * Set by applySearchParams or restoreSearch. Until then the make, model and submodel ids and
     * the category selections read as null, so queries carry no such filters.
     */
    private var searchParams: CreateSearchParams? = null

    /**
     * Committed bounds that loadListingsCount sends. They change only in the commit*Range methods
     * and restoreSearch, not while set*Range moves the displayed selection. Null means the bound
     * was never committed, and it is sent as null.
     */
    private var selectedMinPrice: Int? = null
    private var selectedMaxPrice: Int? = null
    private var selectedMinMileage: Int? = null
    private var selectedMaxMileage: Int? = null
    private var selectedMinYear: Int? = null
    private var selectedMaxYear: Int? = null

    /**
     * Assigned only when restoreSearch receives a non-null id, which also sets editingSearch.
     * submitSearch reads it only in that mode, so the create path never reads it uninitialized.
     */
    private lateinit var searchId: String
    private var editingSearch = false

    private val makeLogoSource = StringLiveData()
    val makeLogo: LiveData<String> = makeLogoSource

    private val makeNameSource = StringLiveData()
    val makeName: LiveData<String> = makeNameSource

    private val modelNameSource = StringLiveData()
    val modelName: LiveData<String> = modelNameSource

    private val submodelNameSource = StringLiveData()
    val submodelName: LiveData<String> = submodelNameSource

    private val hasSubmodelSource = BooleanValue()
    val hasSubmodel: LiveData<Boolean> = hasSubmodelSource

    private val loadingSource = BooleanValue()
    val loading: LiveData<Boolean> = loadingSource

    private val progressSource = FloatLiveData()
    val progress: LiveData<Float> = progressSource

    private val resultsTextSource = StringLiveData()
    val resultsText: LiveData<String> = resultsTextSource

    private val hasResultsSource = BooleanValue()
    val hasResults: LiveData<Boolean> = hasResultsSource

    /**
     * Full year bounds from the defaults; the selected range below starts equal to them.
     */
    val yearRangeSource = ValueLiveData<Pair<Int, Int>>(
        Pair(carListingDefaultFilters.minYear, carListingDefaultFilters.maxYear)
    )
    private val selectedYearRangeSource = ValueLiveData<Pair<Int, Int>>(yearRangeSource.value)
    val selectedYearRange: LiveData<Pair<Int, Int>> = selectedYearRangeSource

    /**
     * Property initializers run in textual order, so yearRangeSource and selectedYearRangeSource
     * must stay above this one, whose !! reads the selected value.
     */
    private val yearRangeLabelSource = StringLiveData(
        resourceProvider.formatString(
            R.string.cars_filter_label_year_range,
            selectedYearRange.value!!.first,
            selectedYearRange.value!!.second
        )
    )
    val yearRangeLabel: LiveData<String> = yearRangeLabelSource

    /**
     * Empty string when the defaults carry no currency.
     */
    val currencyLabel = carListingDefaultFilters.currency?.let { currency->
        resourceProvider.formatString(R.string.filter_price_label, currency)
    } ?: ""
    val priceSteps = carListingDefaultFilters.priceSteps
    private val selectedPriceRangeSource = ValueLiveData<Pair<Int, Int>>()
    val selectedPriceRange: LiveData<Pair<Int, Int>> = selectedPriceRangeSource

    private val priceLabelSource = StringLiveData()
    val priceLabel: LiveData<String> = priceLabelSource

    /**
     * Fixed bounds that setPriceRange and setMileageRange compare against to decide when an end
     * counts as open and gets the any, min or max wording.
     */
    private val minPrice = carListingDefaultFilters.minPrice
    private val maxPrice = carListingDefaultFilters.maxPrice

    private val minMileage = carListingDefaultFilters.minMileage
    private val maxMileage = carListingDefaultFilters.maxMileage

    val mileageSteps = carListingDefaultFilters.mileageSteps
    private val selectedMileageRangeSource = ValueLiveData<Pair<Int, Int>>()
    val selectedMileageRange: LiveData<Pair<Int, Int>> = selectedMileageRangeSource

    private val mileageLabelSource = StringLiveData()
    val mileageLabel: LiveData<String> = mileageLabelSource

    private val categoriesSource = ListLiveData<FilterCategory>()
    val categories: LiveData<List<FilterCategory>> = categoriesSource

    private val itemsSource = ListLiveData<FilterItem>()
    val items: LiveData<List<FilterItem>> = itemsSource

    /**
     * Full price and mileage bounds. The init block copies them into the selected ranges, so it
     * must stay below these declarations or it would read them before they are set.
     */
    val priceRange: LiveData<Pair<Int, Int>> = ValueLiveData(Pair(minPrice, maxPrice))
    val mileageRange: LiveData<Pair<Int, Int>> = ValueLiveData(Pair(minMileage, maxMileage))

    /**
     * Local ids that tag each FilterCategory and its FilterItems so lookups by category work. They
     * are not sent in requests, and each must be distinct.
     */
    private val bodyTypeCategoryId = 1
    private val conditionCategoryId = 2
    private val specsCategoryId = 3
    private val transmissionCategoryId = 4
    private val colorCategoryId = 5
    private val fuelCategoryId = 6

    init {
        selectedPriceRangeSource.value = priceRange.value
        selectedMileageRangeSource.value = mileageRange.value
    }

    /**
     * Called only from the count subscription. In editing mode the result always counts as
     * available, even for zero, so the screen can still submit. Otherwise zero drops progress to
     * 0.3 and shows the none text. Example: count 0 while not editing gives hasResults false;
     * count 0 while editing gives true with full progress.
     */
    private fun updateResultCount(count: Int) {
        loadingSource.value = false

        if (editingSearch) {
            resultsTextSource.value = resourceProvider.formatHtml(R.string.searching_cars, count).toString()
            progressSource.value = 1f
        } else if (count == 0) {
            progressSource.value = 0.3f
            resultsTextSource.value = getString(R.string.cars_results_none)
        } else {
            resultsTextSource.value = resourceProvider.formatHtml(R.string.cars_results_no, count).toString()
            progressSource.value = 1f
        }
        hasResultsSource.value = editingSearch || count > 0
    }

    /**
     * A null make, model or submodel shows as "All". hasSubmodel is false for a null or empty
     * submodel name.
     */
    private fun applyMakeModelLabels(searchParams: CreateSearchParams) {

        makeLogoSource.value = searchParams.carSpecs.carMake?.logoUri

        makeNameSource.value = searchParams.carSpecs.carMake?.name ?: "All"
        modelNameSource.value = searchParams.carSpecs.carModel?.name ?: "All"
        submodelNameSource.value = searchParams.carSpecs.carSubmodel?.name ?: "All"

        hasSubmodelSource.value = !searchParams.carSpecs.carSubmodel?.name.isNullOrEmpty()
    }

    /**
     * Returns a copy in which items whose itemValue appears exactly, case-sensitively, in
     * toggledItems are toggled on. Other items keep their current flag, and a null list leaves all
     * of them unchanged.
     */
    private fun markToggledItems(categoryItems: List<FilterItem>, toggledItems: List<String>?): List<FilterItem> {
        val items = categoryItems.toMutableList()
        for (i in items.indices) {
            val item = items[i]
            if (toggledItems?.contains(item.itemValue) == true) {
                items[i] = item.copy(toggled = true)
            }
        }
        return items
    }

    /**
     * Runs in the mapping step of loadFilters. It builds the six categories in a fixed order, with
     * every item untoggled and "All" as the initial summary; applyCategorySelections applies the
     * selections from searchParams afterwards.
     */
    private fun buildCategories(response: FiltersResponse): List<FilterCategory> {
        val categories = mutableListOf<FilterCategory>()

        categories.add(
            FilterCategory(
                bodyTypeCategoryId,
                response.body_types.map { bodyType ->
                    FilterItem(bodyTypeCategoryId, bodyType, false)
                },
                "Body Type",
                "All"
            )
        )
        categories.add(
            FilterCategory(
                conditionCategoryId,
                response.conditions.map { condition ->
                    FilterItem(conditionCategoryId, condition, false)
                },
                "New/Used",
                "All"
            )
        )
        categories.add(
            FilterCategory(
                specsCategoryId,
                response.regional_specs.map { specs ->
                    FilterItem(specsCategoryId, specs, false)
                },
                "Car Specs",
                "All"
            )
        )
        categories.add(
            FilterCategory(
                transmissionCategoryId,
                response.transmissions.map { transmission ->
                    FilterItem(transmissionCategoryId, transmission, false)
                },
                "Transmission",
                "All"
            )
        )
        categories.add(
            FilterCategory(
                colorCategoryId,
                response.colors.map { color ->
                    FilterItem(colorCategoryId, color, false)
                },
                "Color",
                "All"
            )
        )
        categories.add(
            FilterCategory(
                fuelCategoryId,
                response.fuel_types.map { type ->
                    FilterItem(fuelCategoryId, type, false)
                }.toMutableList(),
                "Fuel Type",
                "All"
            )
        )

        return categories
    }

    /**
     * Mutates each category's items and categoryValue in place from searchParams. Condition is a
     * single value, so it is wrapped in a list for matching. Specs capitalize the joined string,
     * so only its first character changes: ["alpha", "beta"] gives "Alpha, beta".
     */
    private fun applyCategorySelections(categories: List<FilterCategory>) {
        for (category in categories) {
            if (category.categoryId == bodyTypeCategoryId) {
                val values = searchParams?.bodyTypes
                category.items = markToggledItems(category.items, values)
                category.categoryValue = formatFilterValues(values)
            } else if (category.categoryId == conditionCategoryId) {
                val values = listOfNotNull(searchParams?.condition)
                category.items = markToggledItems(category.items, values)
                category.categoryValue = searchParams?.condition?.capitalize() ?: "All"
            } else if (category.categoryId == specsCategoryId) {
                val values = searchParams?.regionalSpecs
                category.items = markToggledItems(category.items, values)
                category.categoryValue = formatFilterValues(values).capitalize()
            } else if (category.categoryId == transmissionCategoryId) {
                val values = searchParams?.transmissions
                category.items = markToggledItems(category.items, values)
                category.categoryValue = formatFilterValues(values)
            } else if (category.categoryId == colorCategoryId) {
                val values = searchParams?.exteriorColors
                category.items = markToggledItems(category.items, values)
                category.categoryValue = formatFilterValues(values)
            } else if (category.categoryId == fuelCategoryId) {
                val values = searchParams?.fuelTypes
                category.items = markToggledItems(category.items, values)
                category.categoryValue = formatFilterValues(values)
            }
        }
        // postValue delivers on the main thread later, so categoriesSource.value still holds the
        // old list when this returns.
        categoriesSource.postValue(categories)
    }

    /**
     * Builds the comma-joined filter string for the count request, and returns null while
     * categories are not loaded. Example: with items sedan, suv and coupe, toggling sedan and suv
     * gives "Sedan,Suv"; a toggled condition "New" gives "new".
     */
    private fun buildSelectedItemsText(categoryId: Int): String? {
        val category = categoriesSource.value
            ?.find { category -> category.categoryId == categoryId }

        val selectedItems = category?.items
            ?.filter { item -> item.toggled }

        // Returns null when nothing is toggled, or when the toggled count equals the item count
        // of that category, so the request sends no filter for that case.
        return if (selectedItems.isNullOrEmpty() || selectedItems.size == category?.items?.size)
            null
        else
            selectedItems.joinToString(",") { item ->
                if (categoryId == transmissionCategoryId ||
                    categoryId == fuelCategoryId ||
                    categoryId == colorCategoryId ||
                    categoryId == bodyTypeCategoryId
                )
                    // Body type, transmission, fuel and color values are sent capitalized;
                    // condition and specs are sent in lower case.
                    item.itemValue.capitalize()
                else
                    item.itemValue.toLowerCase()
            }
    }

    /**
     * Unlike buildSelectedItemsText, this keeps the full list when every item is toggled and gives
     * an empty list when none are. It returns null only if categories are not loaded or the id is
     * absent.
     */
    private fun getToggledValues(categoryId: Int): List<String>? {
        return categoriesSource.value
            ?.find { category -> category.categoryId == categoryId }
            ?.items
            ?.filter { item -> item.toggled }
            ?.map { item -> item.itemValue }
    }

    /**
     * Summary text for a category: "All" when nothing is chosen, otherwise the values joined by a
     * comma and a space, so [a, b] gives "a, b".
     */
    private fun formatFilterValues(values: List<String>?): String {
        return if (values.isNullOrEmpty())
            "All"
        else
            values.joinToString(", ")
    }

    /**
     * The fetch and its mapping into categories run on the io scheduler, and the selections are
     * applied on the ui scheduler. On failure the error is reported and a generic toast is shown,
     * and the categories keep their previous value.
     */
    private fun loadFilters() {
        addSubscription {
            repository
                .getFilters()
                .map { response -> buildCategories(response) }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                    { categories ->
                        applyCategorySelections(categories)
                    },
                    { error ->
                        logger.reportException(error)
                        sendCommand(ToastCommand(resourceProvider.getString(R.string.app_error_generic)))
                    }
                )
        }
    }

    /**
     * Clears the result text and flag and shows loading before the request, so stale text is not
     * displayed while it runs. The ranges sent are the committed selected* fields. The category
     * filters come from buildSelectedItemsText and stay null until the filters have loaded.
     */
    fun loadListingsCount() {
        hasResultsSource.value = false
        loadingSource.value = true
        resultsTextSource.value = ""
        addSubscription {
            repository
                .getListingsCount(
                    searchParams?.carSpecs?.carMake?.id,
                    searchParams?.carSpecs?.carModel?.id,
                    searchParams?.carSpecs?.carSubmodel?.id,
                    selectedMinPrice,
                    selectedMaxPrice,
                    selectedMinMileage,
                    selectedMaxMileage,
                    selectedMinYear,
                    selectedMaxYear,
                    buildSelectedItemsText(bodyTypeCategoryId),
                    buildSelectedItemsText(colorCategoryId),
                    buildSelectedItemsText(conditionCategoryId),
                    buildSelectedItemsText(fuelCategoryId),
                    buildSelectedItemsText(specsCategoryId),
                    buildSelectedItemsText(transmissionCategoryId)
                )
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                    { count ->
                        updateResultCount(count.result.toIntValue())
                    },
                    { error ->
                        logger.reportException(error)
                        sendCommand(ToastCommand(resourceProvider.getString(R.string.app_error_generic)))
                    }
                )
        }
    }

    /**
     * Entry point for a new search. It sets the labels and loads the filters, but leaves year,
     * price and mileage at their defaults.
     */
    fun applySearchParams(searchParams: CreateSearchParams) {
        this.searchParams = searchParams

        applyMakeModelLabels(searchParams = searchParams)
        loadFilters()
    }

    /**
     * Makes this category's items the list that toggleFilterItem edits, so it must be called
     * before any toggle.
     */
    fun showCategoryItems(category: FilterCategory) {
        itemsSource.value = category.items
    }

    /**
     * Flips the matching item in the shown list, matching on category and a case-insensitive
     * value, then rebuilds that item's category from the list.
     */
    fun toggleFilterItem(item: FilterItem) {

        var items: List<FilterItem>? = null

        itemsSource.value?.let { oldItems ->
            items = oldItems.map { oldItem ->
                if (oldItem.categoryId == item.categoryId && oldItem.itemValue.toLowerCase() == item.itemValue.toLowerCase())
                    // The replacement is built from the passed item with the old flag inverted, so
                    // toggling twice returns the flag to where it started.
                    item.copy(toggled = !oldItem.toggled)
                else
                    oldItem
            }
        }

        itemsSource.value = items

        categoriesSource.value = categoriesSource.value?.map { category ->
            if (category.categoryId == item.categoryId) {
                // Needs a shown list: if showCategoryItems was never called, items is null and
                // this !! throws.
                val categoryItems = items?.toMutableList()!!
                // The summary is "All" when no item or every shown item is toggled. Example: of
                // three items, toggling only "Sedan" gives "Sedan", and toggling all three gives
                // "All".
                val categoryValue = itemsSource.value
                    ?.filter { item -> item.categoryId == category.categoryId && item.toggled }
                    ?.let { selectedItems ->
                        if (selectedItems.isNotEmpty() && selectedItems.size != itemsSource.value?.size) {
                            selectedItems.joinToString(", ") { selectedItem ->
                                selectedItem.itemValue
                            }
                        } else {
                            "All"
                        }
                    } ?: "All"

                category.copy(
                    items = categoryItems,
                    categoryValue = categoryValue
                )
            } else {
                category
            }
        }
    }

    /**
     * Starts the picker from an empty CarSpecs at the make step.
     */
    fun openMakePicker() {
        sendCommand(OpenCarSpecsPicker(CarSpecsPickerRequest(CarSpecs(), PickerStep.MAKE)))
    }

    /**
     * Copies the displayed mileage selection into the committed bounds and recounts;
     * setMileageRange on its own never triggers a count.
     */
    fun commitMileageRange() {
        selectedMinMileage = selectedMileageRange.value?.first
        selectedMaxMileage = selectedMileageRange.value?.second
        loadListingsCount()
    }

    /**
     * Label branches are checked in order. With bounds 0 and 200000 as an example: (0, 200000) is
     * any; (200000, 200000) is the over label with 200; (20000, 200000) is a min label with 20;
     * (0, 150000) is a max label with 150; (20000, 150000) is a range from 20 to 150. Division by
     * 1000 is integer division, so 15500 shows as 15.
     */
    fun setMileageRange(range: Pair<Int, Int>) {
        val minMileage = range.first
        val maxMileage = range.second

        mileageLabelSource.value =
            if (minMileage <= this.minMileage && maxMileage >= this@CarsFilterViewModel.maxMileage) {
                resourceProvider.getString(R.string.filter_price_any)
            } else if (minMileage >= this@CarsFilterViewModel.maxMileage && maxMileage >= this@CarsFilterViewModel.maxMileage) {
                resourceProvider.formatString(
                    R.string.filter_price_single_over_k,
                    resourceProvider.getString(R.string.filter_price_min),
                    maxMileage / 1000
                )
            } else if (maxMileage >= this@CarsFilterViewModel.maxMileage) {
                resourceProvider.formatString(
                    R.string.filter_price_single_k,
                    resourceProvider.getString(R.string.filter_price_min),
                    minMileage / 1000
                )
            } else if (minMileage <= this.minMileage) {
                resourceProvider.formatString(
                    R.string.filter_price_single_k,
                    resourceProvider.getString(R.string.filter_price_max),
                    maxMileage / 1000
                )
            } else {
                resourceProvider.formatString(R.string.filter_price_range_k, minMileage / 1000, maxMileage / 1000)
            }

        // The selection is written only when it differs, so observers are not notified with an
        // equal pair; the label above is updated either way. The !! relies on the init block
        // having set a value.
        val minMileageCurrent = selectedMileageRangeSource.value!!.first
        val maxMileageCurrent = selectedMileageRangeSource.value!!.second

        if (minMileageCurrent != minMileage || maxMileageCurrent != maxMileage) {
            selectedMileageRangeSource.value = range
        }
    }

    /**
     * Passes only the make, with the step set to SUBMODEL.
     */
    fun openModelPicker() {
        sendCommand(
            OpenCarSpecsPicker(
                CarSpecsPickerRequest(
                    CarSpecs(searchParams?.carSpecs?.carMake),
                    PickerStep.SUBMODEL
                )
            )
        )
    }

    /**
     * Same commit pattern as commitMileageRange, applied to price.
     */
    fun commitPriceRange() {
        selectedMinPrice = selectedPriceRange.value?.first
        selectedMaxPrice = selectedPriceRange.value?.second
        loadListingsCount()
    }

    /**
     * Same label rules as setMileageRange, checked against the price defaults.
     */
    fun setPriceRange(range: Pair<Int, Int>) {
        val minPrice = range.first
        val maxPrice = range.second
        priceLabelSource.value =
            if (minPrice <= this.minPrice && maxPrice >= this@CarsFilterViewModel.maxPrice) {
                resourceProvider.getString(R.string.filter_price_any)
            } else if (minPrice >= this@CarsFilterViewModel.maxPrice && maxPrice >= this@CarsFilterViewModel.maxPrice) {
                resourceProvider.formatString(
                    R.string.filter_price_single_over_k,
                    resourceProvider.getString(R.string.filter_price_min),
                    maxPrice / 1000
                )
            } else if (maxPrice >= this@CarsFilterViewModel.maxPrice) {
                resourceProvider.formatString(
                    R.string.filter_price_single_k,
                    resourceProvider.getString(R.string.filter_price_min),
                    minPrice / 1000
                )
            } else if (minPrice <= this.minPrice) {
                resourceProvider.formatString(
                    R.string.filter_price_single_k,
                    resourceProvider.getString(R.string.filter_price_max),
                    maxPrice / 1000
                )
            } else {
                resourceProvider.formatString(R.string.filter_price_range_k, minPrice / 1000, maxPrice / 1000)
            }

        val minPriceCurrent = selectedPriceRangeSource.value!!.first
        val maxPriceCurrent = selectedPriceRangeSource.value!!.second

        if (minPriceCurrent != minPrice || maxPriceCurrent != maxPrice) {
            selectedPriceRangeSource.value = range
        }
    }

    /**
     * An id switches the view model into editing mode for the rest of its life. Each range pair is
     * touched only when at least one of its bounds is present; otherwise it keeps its current
     * selection and its committed fields.
     */
    fun restoreSearch(searchParams: CreateSearchParams, searchId: String?) {
        this.searchParams = searchParams
        searchId?.let { id ->
            this.editingSearch = true
            this.searchId = id
        }

        applyMakeModelLabels(searchParams = searchParams)

        // A missing bound falls back to the current selection, so a search with only yearMin keeps
        // the current upper year. The committed bounds that loadListingsCount sends follow the
        // restored ranges, so the count is the restored search's.
        val maxYear = searchParams.yearMax
        val minYear = searchParams.yearMin
        if (minYear != null || maxYear != null) {
            val currentYearRange = selectedYearRange.value!!
            val newMinYear = minYear?.toIntValue() ?: currentYearRange.first
            val newMaxYear = maxYear?.toIntValue() ?: currentYearRange.second
            // setYearRange updates the displayed range and label, and the next lines set the
            // committed bounds directly, so no commit call or extra count happens here.
            setYearRange(Pair(newMinYear, newMaxYear))
            selectedMinYear = newMinYear
            selectedMaxYear = newMaxYear
        }

        val minPrice = searchParams.priceMin
        val maxPrice = searchParams.priceMax
        if (minPrice != null || maxPrice != null) {
            val currentPriceRange = selectedPriceRange.value!!
            val newMinPrice = minPrice?.toIntValue() ?: currentPriceRange.first
            val newMaxPrice = maxPrice?.toIntValue() ?: currentPriceRange.second
            setPriceRange(Pair(newMinPrice, newMaxPrice))
            selectedMinPrice = newMinPrice
            selectedMaxPrice = newMaxPrice
        }

        val minMileage = searchParams.mileageMin
        val maxMileage = searchParams.mileageMax
        if (minMileage != null || maxMileage != null) {
            val currentMileageRange = selectedMileageRange.value!!
            val newMinMileage = minMileage?.toIntValue() ?: currentMileageRange.first
            val newMaxMileage = maxMileage?.toIntValue() ?: currentMileageRange.second
            setMileageRange(Pair(newMinMileage, newMaxMileage))
            selectedMinMileage = newMinMileage
            selectedMaxMileage = newMaxMileage
        }

        // Loading the filters is what marks the restored category selections, through
        // applyCategorySelections.
        loadFilters()
    }

    /**
     * Passes both make and model, at the submodel step.
     */
    fun openSubmodelPicker() {
        sendCommand(
            OpenCarSpecsPicker(
                CarSpecsPickerRequest(
                    CarSpecs(searchParams?.carSpecs?.carMake, searchParams?.carSpecs?.carModel), PickerStep.SUBMODEL)
            )
        )
    }

    /**
     * Builds the request from the displayed selection LiveData rather than the committed selected*
     * fields, so a range that was set but never committed is still submitted. Category filters are
     * sent as lists of toggled values, except condition, which is sent as the string from
     * buildSelectedItemsText.
     */
    fun submitSearch() {
        val searchParams = CarsListingParameters(
            searchParams?.carSpecs?.carMake?.id,
            searchParams?.carSpecs?.carModel?.id,
            searchParams?.carSpecs?.carSubmodel?.id,
            selectedPriceRangeSource.value?.first,
            selectedPriceRangeSource.value?.second,
            selectedMileageRange.value?.first,
            selectedMileageRange.value?.second,
            selectedYearRangeSource.value?.first,
            selectedYearRangeSource.value?.second,
            getToggledValues(bodyTypeCategoryId),
            getToggledValues(colorCategoryId),
            buildSelectedItemsText(conditionCategoryId),
            getToggledValues(fuelCategoryId),
            getToggledValues(specsCategoryId),
            getToggledValues(transmissionCategoryId)
        )

        // In editing mode the stored search is updated first. Tracking and opening the results
        // happen only after that completes, and a failure shows a generic toast. Otherwise the
        // parameters are handed back to the caller through a command.
        if (editingSearch) {
            // editing search
            subscribeCompletable(searchStore.editSearch(searchId, searchParams),
                {
                    seezTracker.trackEditSearch(searchId, searchParams)
                    sendCommand(OpenSearchResultsScreen(searchId, searchParams))
                }, {
                    sendCommand(ToastCommand(resourceProvider.getString(R.string.app_error_generic)))
                })
        } else {
            // creating search
            sendCommand(ReturnSelectedListingParameters(searchParams))
        }
    }

    /**
     * Same commit pattern as commitMileageRange, applied to years.
     */
    fun commitYearRange() {
        selectedMinYear = selectedYearRange.value?.first
        selectedMaxYear = selectedYearRange.value?.second
        loadListingsCount()
    }

    /**
     * Unlike price and mileage, the year label always shows both ends, with no open-ended wording.
     */
    fun setYearRange(range: Pair<Int, Int>) {
        yearRangeLabelSource.value = resourceProvider.formatString(R.string.cars_filter_label_year_range,
            range.first, range.second)

        val minYearCurrent = selectedYearRangeSource.value!!.first
        val maxYearCurrent = selectedYearRangeSource.value!!.second
        val minYear = range.first
        val maxYear = range.second
        if (minYearCurrent != minYear || maxYearCurrent != maxYear) {
            selectedYearRangeSource.value = range
        }
    }
}
