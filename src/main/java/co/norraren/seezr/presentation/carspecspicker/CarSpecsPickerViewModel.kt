/*
 * Drives a car picker that walks through make, model and submodel steps, publishing rows, title,
 * progress, step name, search query and back visibility as LiveData. start() stores the request
 * and chooses the first step whose spec is still unset. Assigning currentStep runs the whole
 * transition: it drops the previous subscription, resets the search and subscribes to that step's
 * repository list combined with the live query. onItemSelected copies the tapped value into
 * carSpecs and then either sends the specs back as a command or advances the step.
 * sendInitialCommand steps back one step or, at the starting step, closes the screen.
 */
package co.norraren.seezr.presentation.carspecspicker

import androidx.lifecycle.LiveData
import co.norraren.seezr.R
import co.norraren.seezr.domain.models.CarSpecs
import co.norraren.seezr.domain.models.responses.carspecs.CarMakes
import co.norraren.seezr.domain.models.responses.carspecs.CarModels
import co.norraren.seezr.domain.models.responses.carspecs.CarSubmodels
import co.norraren.seezr.presentation.base.BaseViewModel
import co.norraren.seezr.presentation.base.CloseScreenCommand
import co.norraren.seezr.presentation.base.ReturnSelectedCarSpecs
import co.norraren.seezr.presentation.utils.AppUtils
import co.norraren.seezr.presentation.utils.BooleanValue
import co.norraren.seezr.presentation.utils.IntLiveData
import co.norraren.seezr.presentation.utils.ListLiveData
import co.norraren.seezr.presentation.utils.StringLiveData
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

class CarSpecsPickerViewModel(baseDependencies: BaseViewModel.Dependencies) :
        BaseViewModel(baseDependencies) {

    companion object {
        /**
         * Logs a stream error wrapped in IllegalStateException; the error ends that subscription,
         * so the rows stop updating until the step is set again.
         */
        object ErrorLoggingConsumer : Consumer<Throwable> {

            override fun accept(t: Throwable) {
                AppUtils.logError(IllegalStateException("Error at currentStep subscription ${t.message}", t))
            }
        }

        /**
         * Pairs the latest item list with the latest query so the map step can filter; it holds no
         * logic of its own.
         */
        class SearchFilterCombiner<T> : BiFunction<List<T>, String, Pair<List<T>, String>> {

            override fun apply(items: List<T>, searchQuery: String): Pair<List<T>, String> {
                return items to searchQuery
            }
        }
    }

    /**
     * Subscription for the current step's rows; it is replaced on each step change and disposed in
     * onCleared.
     */
    private var disposable: Disposable? = null
    internal lateinit var request: CarSpecsPickerRequest
    private lateinit var carSpecs: CarSpecs
    /**
     * Step chosen by start(); sendInitialCommand closes the screen instead of stepping back when
     * currentStep equals it.
     */
    private lateinit var startingStep: PickerStep
    /**
     * A BehaviorSubject replays its latest query to each new combineLatest subscriber, and the
     * default value lets the first list emit without waiting for typing.
     */
    private val searchQuerySubject = BehaviorSubject.createDefault("")
    /**
     * Rows built from real data use this color, while the three any rows use defaultTextColor.
     */
    private val selectedTextColor = resourceProvider.getColor(android.R.color.white)
    internal val defaultTextColor = resourceProvider.getColor(R.color.transparent_white_item_text)
    /**
     * Rows with a null payload; onItemSelected gives a null make or model no next step.
     */
    internal val anyMakeItem = MakeListItem(null, resourceProvider.getString(R.string.car_make_any), defaultTextColor)
    internal val anyModelItem = ModelListItem(null, resourceProvider.getString(R.string.car_model_any), defaultTextColor)
    internal val anySubmodelItem = SubmodelListItem(null, resourceProvider.getString(R.string.car_submodel_any), defaultTextColor)

    /**
     * The initial MAKE value does not run this setter, so nothing loads until start() assigns a
     * step. The setter reads request and carSpecs, so start() must set them first.
     */
    private var currentStep: PickerStep = PickerStep.MAKE
        set(value) {
            field = value
            currentStepNameData.value = value.name

            // Disposing before resubscribing stops a late response for the old step from posting
            // its rows over the new step's rows.
            disposable?.dispose()

            // Both the stream and the exposed query are reset, so each step starts unfiltered.
            searchQuerySubject.onNext("")
            searchQueryData.value = ""
            // The "any" option is only offered on the step the request picks up to
            val observable: Observable<List<CarSpecsListItem>> =
                    when (currentStep) {
                        PickerStep.MAKE ->
                            combineWithSearchQuery(repository.getMakes2().toObservable())
                                    .map<List<CarSpecsListItem>> { (makes, searchQuery) ->
                                        val output = mutableListOf<CarSpecsListItem>()
                                        // The any row is added only on the request's upToStep and
                                        // is never filtered; it is followed by the
                                        // case-insensitive substring matches, so the query "ab"
                                        // keeps a name "xABy".
                                        if (request.upToStep == PickerStep.MAKE) output.add(anyMakeItem)
                                        makes.filter { it.name.contains(searchQuery, ignoreCase = true) }
                                                .mapTo(output) { createMakeItem(it) }
                                        output
                                    }
                        PickerStep.MODEL ->
                            combineWithSearchQuery(carSpecs.carModelsSource())
                                    .map<List<CarSpecsListItem>> { (models, searchQuery) ->
                                        val output = mutableListOf<CarSpecsListItem>()
                                        if (request.upToStep == PickerStep.MODEL) output.add(anyModelItem)
                                        models.filter { it.name.contains(searchQuery, ignoreCase = true) }
                                                .mapTo(output) { createModelItem(it) }
                                        output
                                    }
                        PickerStep.SUBMODEL ->
                            combineWithSearchQuery(carSpecs.carModel!!.let { repository.getSubmodels2(it.id).toObservable() })
                                    .map<List<CarSpecsListItem>> { (submodels, searchQuery) ->
                                        val output = mutableListOf<CarSpecsListItem>()
                                        if (request.upToStep == PickerStep.SUBMODEL) output.add(anySubmodelItem)
                                        submodels.filter { it.name.contains(searchQuery, ignoreCase = true) }
                                                .mapTo(output) { createSubmodelItem(it) }
                                        output
                                    }
                    }

            // Work runs and is observed on ioScheduler, so rows reach LiveData through postValue,
            // which hands them to the main thread.
            disposable = observable
                    .subscribeOn(ioScheduler)
                    .observeOn(ioScheduler)
                    .subscribe(
                            { listItemsData.postValue(it) },
                            ErrorLoggingConsumer
                    )

            titleData.value = resourceProvider.getString(
                    when (currentStep) {
                        PickerStep.MAKE -> R.string.choose_make
                        PickerStep.MODEL -> R.string.choose_model
                        PickerStep.SUBMODEL -> R.string.choose_submodel
                    })

            // Percent of steps finished before the current one.
            progressData.value =
                    when (currentStep) {
                        PickerStep.MAKE -> 0
                        PickerStep.MODEL -> 33
                        PickerStep.SUBMODEL -> 66
                    }
        }

    /**
     * Models are fetched by the chosen make's id; the !! throws if no make is set.
     */
    private fun CarSpecs.carModelsSource() =
            carMake!!.let { repository.getModels2(it.id).toObservable() }

    /**
     * Emits after both sources have emitted once, then again whenever either changes, so typing
     * re-filters the cached list without refetching; hide() keeps subscribers from reaching the
     * subject itself.
     */
    private fun <T> combineWithSearchQuery(items: Observable<List<T>>): Observable<Pair<List<T>, String>> {
        return Observable.combineLatest(
                items,
                searchQuerySubject.hide(),
                SearchFilterCombiner<T>())
    }

    internal fun createMakeItem(make: CarMakes): MakeListItem =
            MakeListItem(make, make.name, selectedTextColor)

    internal fun createModelItem(model: CarModels): ModelListItem =
            ModelListItem(model, model.name, selectedTextColor)

    internal fun createSubmodelItem(submodel: CarSubmodels): SubmodelListItem =
            SubmodelListItem(submodel, submodel.name, selectedTextColor)

    private val searchVisibleData = BooleanValue(false)
    val searchVisible: LiveData<Boolean> = searchVisibleData

    private val progressData = IntLiveData()
    val progress: LiveData<Int> = progressData

    private val listItemsData = ListLiveData<CarSpecsListItem>()
    val listItems: LiveData<List<CarSpecsListItem>> = listItemsData

    private val backVisibleData = BooleanValue(true)
    val backVisible: LiveData<Boolean> = backVisibleData

    private val titleData = StringLiveData()
    val title: LiveData<String> = titleData

    private val subtitleData = StringLiveData()
    val subtitle: LiveData<String> = subtitleData

    private val currentStepNameData = StringLiveData()
    val currentStepName: LiveData<String> = currentStepNameData

    private val searchQueryData = StringLiveData()
    val searchQuery: LiveData<String> = searchQueryData

    /**
     * Example: with upToStep MODEL and returnResult true, tapping a model on MODEL sends
     * ReturnSelectedCarSpecs; with returnResult false the picker moves on to SUBMODEL.
     */
    fun onItemSelected(listItem: CarSpecsListItem) {
        val nextStep =
                when (listItem) {
                    is MakeListItem -> {
                        carSpecs = carSpecs.copy(carMake = listItem.make)
                        // A null make comes from the any row, so there is no next step and the
                        // picker stays put unless the return branch fires.
                        if (listItem.make != null) PickerStep.MODEL else null
                    }
                    is ModelListItem -> {
                        carSpecs = carSpecs.copy(carModel = listItem.model)
                        if (listItem.model != null) PickerStep.SUBMODEL else null
                    }
                    is SubmodelListItem -> {
                        carSpecs = carSpecs.copy(carSubmodel = listItem.submodels)
                        // Submodel has no following step.
                        null
                    }
                    else -> null
                }

        // Returns only when this is the last requested step (the submodel step when none was
        // requested) and the caller asked for a result. Otherwise the picker moves on, even past
        // upToStep.
        if (currentStep == (request.upToStep ?: PickerStep.SUBMODEL)) {
            if (request.returnResult) {
                sendCommand(ReturnSelectedCarSpecs(carSpecs))
                return
            }
        }

        // Assigning runs the setter, which loads the new step's rows.
        nextStep?.let { currentStep = it }
    }

    fun onSearchQueryChanged(searchQuery: String) {
        // combineLatest re-runs the current step's map with this query.
        searchQuerySubject.onNext(searchQuery)
    }

    /**
     * Example: specs with a make but no model start at MODEL, and with both set they start at
     * SUBMODEL.
     */
    fun start(request: CarSpecsPickerRequest) {
        this.request = request
        carSpecs = request.carSpecs

        // The back control is shown only when no result is returned.
        backVisibleData.value = !request.returnResult
        val step = when {
            carSpecs.carMake == null -> PickerStep.MAKE
            carSpecs.carModel == null -> PickerStep.MODEL
            else -> PickerStep.SUBMODEL
        }
        startingStep = step
        // Assigned last because the setter reads request and carSpecs.
        currentStep = step
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the active list stream when the view model is cleared.
        disposable?.dispose()
    }

    override fun sendInitialCommand() {
        if (currentStep == startingStep) sendCommand(CloseScreenCommand)
        else {
            // Moves to the step declared just before the current one in PickerStep, which reloads
            // that step's rows and clears the search.
            currentStep = PickerStep.values()[currentStep.ordinal - 1]
        }
    }
}
