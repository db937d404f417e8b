/*
 * Walks the user through picking a car in three stages: make, then model, then submodel, while
 * showing how many listings match the current pick. currentStage drives the flow. loadStage sets
 * the progress bar and the done button for that stage, attaches the matching LiveData observer and
 * asks the view model for the stage's data, and each observer renders its list only while the
 * stage still matches. Tapping an item stores its id and name, moves to the next stage and reloads
 * both the list and the listing count, while back steps undo one stage at a time. A
 * ReturnSelectedCarSpecs command hands the chosen specs back as the activity result, and location
 * permission is requested on start so that a grant can trigger a location refresh.
 */
package co.norraren.seezr.presentation.carspecs

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.Observer
import co.norraren.seezr.R
import ae.belvatro.libraryuaepass.network.openAppSettings
import co.norraren.seezr.domain.interactor.common.UserLocationStore
import co.norraren.seezr.domain.models.responses.ResultResponse
import co.norraren.seezr.domain.models.responses.carspecs.CarMakes
import co.norraren.seezr.domain.models.responses.carspecs.CarModels
import co.norraren.seezr.domain.models.responses.carspecs.CarSubmodels
import co.norraren.seezr.domain.state.Resource
import co.norraren.seezr.domain.state.handleResourceResults
import co.norraren.seezr.presentation.base.BaseActivity
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.base.ReturnSelectedCarSpecs
import co.norraren.seezr.presentation.utils.SeezLinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.Picasso
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_car_specs.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.TreeMap

class CarSpecsActivity : BaseActivity<CarSpecsViewModel>() {

    companion object {

        /**
         * Extra that holds the stage (1 to 3) to open at. onCreate uses 1 when the key is absent.
         */
        const val PICKING_SPECS_CURRENT_STAGE_EXTRA = "picking_specs_current_stage_extra"

    }

    override val viewModel: CarSpecsViewModel by viewModel()

    /**
     * Set only when the "car_details_bulk" extra exists. onCreate reads indices 0 to 6 as make id,
     * make name, model id, model name, submodel id, submodel name and make image URL, so the array
     * needs at least seven entries.
     */
    private lateinit var carDetailsBulk: Array<String?>

    private val sharedPreferences: SharedPreferences by inject()

    /**
     * Full, unfiltered makes grouped under a letter key. Search renders filtered copies and leaves
     * this map whole, so clearing the query can restore every make.
     */
    internal var makesByLetter: HashMap<Char, List<CarMakes>> = HashMap()

    /**
     * Full models for the chosen make, kept unfiltered so that search always filters from the
     * complete list.
     */
    internal var models: List<CarModels> = ArrayList()

    /**
     * Full submodels for the chosen model, kept unfiltered for the same reason as models.
     */
    internal var submodels: List<CarSubmodels> = ArrayList()

    /**
     * 1 means make, 2 means model and 3 means submodel. The value is 0 only until onCreate assigns
     * the starting stage.
     */
    internal var currentStage: Int = 0

    internal var makeId: String? = null

    internal var makeName: String? = null

    internal var modelId: String? = null

    internal var modelName: String? = null

    internal var subModelId: String? = null

    internal var subModelName: String? = null

    internal var makeImageUrl: String? = null

    /**
     * Last count parsed by resultObserver. showListingsCount displays it without fetching again.
     */
    internal var listingsCount: Int = 0

    private val locationStore: UserLocationStore by inject()

    /**
     * The one location subscription held at a time. It is disposed before a new refresh starts and
     * in onDestroy.
     */
    private var locationDisposable: Disposable? = null


    /**
     * A null payload returns early and leaves the previous makes in place. Makes are rendered
     * whatever the stage, but progress and the done button are reset only on stage 1.
     */
    private val makesObserver = Observer<Resource<HashMap<Char, List<CarMakes>>>> {
        handleResourceResults(it,
            successFunction = { data ->
                //Sort the makes list by section (each letter of the alphabet)
                makesByLetter = data ?: return@handleResourceResults
                showSortedMakes(makesByLetter)
                if (currentStage == 1) {
                    carSpecsSelectionPB.progress = 0
                    donePickingSpecsLayout.visibility = View.GONE
                }
            }
        )
    }

    /**
     * Models are stored even if the user already moved on, so search still has them. They are
     * rendered, and progress is set to 33, only while stage 2 is current.
     */
    private val modelsObserver = Observer<Resource<List<CarModels>>> {
        handleResourceResults(it,
            successFunction = { data ->
                models = data ?: return@handleResourceResults
                if (currentStage == 2) showModels(data)
                if (currentStage == 2) {
                    carSpecsSelectionPB.progress = 33
                    donePickingSpecsLayout.visibility = View.GONE
                }
            }
        )
    }

    /**
     * Like the models observer, but for stage 3. It also shows the done button, because a model
     * pick is enough to finish.
     */
    private val submodelsObserver = Observer<Resource<List<CarSubmodels>>> {
        handleResourceResults(it,
            successFunction = { data ->
                submodels = data ?: return@handleResourceResults
                if (currentStage == 3) {
                    carSpecsSelectionPB.progress = 66
                    donePickingSpecsLayout.visibility = View.VISIBLE
                }
                if (currentStage == 3) showSubmodels(data)
            }
        )
    }

    /**
     * The count arrives as a string and is parsed with toInt. A null result keeps the old count,
     * but the count is still shown and the loader is hidden.
     */
    private val resultObserver = Observer<Resource<ResultResponse<String>>> {
        handleResourceResults(it,
            successFunction = { result ->
                result?.result?.let { listingsCount = it.toInt() }
                showListingsCount()

                threeDotsLoaderView.visibility = View.GONE
                carListingsLayout.visibility = View.VISIBLE
            }
        )
    }

    /**
     * A submodel tap changes neither the stage nor the list. It only records the pick and narrows
     * the count, because stage 3 is the last stage.
     */
    internal fun showSubmodels(data: List<CarSubmodels>) {
        carSpecsRecycler.adapter = CarSpecsAdapter(
            data,
            SubmodelBinder(this),
            {
                subModelId = it.id
                subModelName = it.name
                carSubModelTV.text = subModelName
                resetSearch()
                // Picking a submodel keeps stage 3; the count follows the pick.
                loadListings()
            }
        )
    }

    /**
     * A model tap records the model, moves to stage 3, loads that model's submodels and refetches
     * a count narrowed by make and model.
     */
    internal fun showModels(data: List<CarModels>) {
        carSpecsRecycler.adapter = CarSpecsAdapter(
            data,
            ModelBinder(this),
            {
                modelId = it.id
                modelName = it.name
                carModelTV.text = modelName
                resetSearch()
                carSpecsSelectionPB.progress = 66
                currentStage = 3
                loadStage()
                loadListings()
            }
        )
    }

    internal fun showSortedMakes(data: Map<Char, List<CarMakes>>) {
        // Copying into a TreeMap orders the sections by their Char key. For example, keys 'T', 'A'
        // and 'M' are shown as A, M, T whatever order the HashMap held.
        carSpecsRecycler.adapter = CarMakesSectionAdapter(
            TreeMap(data),
            {
                makeId = it.id
                makeName = it.name
                makeImageUrl = it.logoUri
                carMakeTV.text = makeName
                // Picasso loads the logo into carMakeIMG in the background. navigateBack clears it
                // again with resource id 0.
                Picasso.get().load(makeImageUrl).into(carMakeIMG)
                resetSearch()
                // The progress and stage are set before loadStage, because loadStage chooses which
                // data to fetch from currentStage.
                carSpecsSelectionPB.progress = 33
                currentStage = 2
                loadStage()
                loadListings()
            })
    }

    internal fun setToolbarTexts(title: String, subtitle: String) {
        findViewById<TextView>(R.id.toolbarTitleTV).text = title
        findViewById<TextView>(R.id.toolbarSubtitleTV).text = subtitle
    }

    /**
     * Empties the box without submitting, so that a filter typed for one stage isn't left over
     * when the next stage's list appears.
     */
    internal fun resetSearch() {
        searchView.setQuery("", false)
        searchView.clearFocus()
    }

    internal fun showListingsCount() {
        threeDotsLoaderView.visibility = View.GONE
        carListingsLayout.visibility = View.VISIBLE
        carListingsValueTV.text = listingsCount.toString()
    }

    /**
     * Steps back one stage. From 3 to 2 it clears the submodel and model but keeps the make. From
     * 2 to 1 it clears the make, its logo and the model. On stage 1 it finishes the activity.
     * Afterwards the count is refetched if a make is still chosen, and otherwise the count area
     * and loader are both hidden.
     */
    private fun navigateBack() {
        when (currentStage) {
            3 -> {
                carSubModelTV.text = ""
                subModelId = null
                subModelName = null
                clearModelSelection()
                currentStage = 2
                // This shows the stale count right away, and the loadListings call below then
                // replaces it with one for the reduced pick.
                showListingsCount()
                loadStage()
            }
            2 -> {
                carMakeTV.text = ""
                carMakeIMG.setImageResource(0)
                makeId = null
                makeName = null
                makeImageUrl = null
                clearModelSelection()
                currentStage = 1
                showListingsCount()
                loadStage()
            }
            1 -> finish()
        }
        if (makeId != null) {
            loadListings()
        } else {
            threeDotsLoaderView.visibility = View.GONE
            carListingsLayout.visibility = View.GONE
        }
    }

    /**
     * Used by both back steps, since leaving stage 3 or stage 2 makes the model pick invalid
     * either way.
     */
    private fun clearModelSelection() {
        carModelTV.text = ""
        modelId = null
        modelName = null
    }

    /**
     * Each stage reuses one observer instance with this activity as owner. LiveData accepts the
     * same observer and owner again, so going back and forth doesn't pile up observers.
     */
    internal fun loadStage() {
        when (currentStage) {
            1 -> {
                carSpecsSelectionPB.progress = 0
                donePickingSpecsLayout.visibility = View.GONE
                viewModel.getMakesLiveData().observe(this, makesObserver)
                viewModel.loadMakes()
            }
            2 -> {
                carSpecsSelectionPB.progress = 33
                donePickingSpecsLayout.visibility = View.GONE
                viewModel.getModelsLiveData().observe(this, modelsObserver)
                // Sends the make id together with the localized all-models hint text.
                viewModel.loadModels(makeId, getString(R.string.all_models_hint))
            }
            3 -> {
                carSpecsSelectionPB.progress = 66
                donePickingSpecsLayout.visibility = View.VISIBLE
                viewModel.getSubmodelsLiveData().observe(this, submodelsObserver)
                // Submodels are requested with both the model id and the model name, plus the
                // all-submodels hint text.
                viewModel.loadSubmodels(modelId, modelName, getString(R.string.all_submodels_hint))
            }
        }
    }

    /**
     * Swaps the count for the loader until resultObserver swaps them back. Only make, model and
     * submodel narrow the count, and the six remaining filters are sent as null.
     */
    internal fun loadListings() {
        carListingsLayout.visibility = View.GONE
        threeDotsLoaderView.visibility = View.VISIBLE

        viewModel.getListingsCountLiveData().observe(this, resultObserver)
        viewModel.loadListingsCount(
            makeId, modelId, subModelId,
            null, null, null, null, null, null
        )
    }

    /**
     * Requests a location refresh
     * */
    @SuppressLint("MissingPermission")
    private fun startLocationRefresh() {
        locationDisposable?.dispose()
        locationDisposable = locationStore.refreshLocation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_specs)

        findViewById<TextView>(R.id.toolbarTitleTV).text = getString(R.string.car_specs_toolbar_title)
        findViewById<TextView>(R.id.toolbarSubtitleTV).text = getString(R.string.select_your_car_hint)

        carSpecsRecycler.layoutManager = SeezLinearLayoutManager(this)

        val extras = intent.extras
        if (extras != null) {
            // Stage defaults to 1 when the extras lack this key.
            currentStage = extras.getInt(PICKING_SPECS_CURRENT_STAGE_EXTRA, 1)
            val carDetailsBulk = extras.getStringArray("car_details_bulk")
            carDetailsBulk?.let { data ->
                this.carDetailsBulk = data
                // Prefills the pick from an earlier selection. Each name or logo below is shown
                // only if it isn't null.
                makeId = data[0]
                makeName = data[1]
                modelId = data[2]
                modelName = data[3]
                subModelId = data[4]
                subModelName = data[5]
                makeImageUrl = data[6]

                // Hides the hint because a selection is already on screen.
                selectionHintTV.visibility = View.INVISIBLE

                makeName?.let {
                    carMakeTV.text = it
                }

                makeImageUrl?.let {
                    Picasso.get().load(it).into(carMakeIMG)
                }

                modelName?.let {
                    carModelTV.text = it
                }

                subModelName?.let {
                    carSubModelTV.text = it
                }

            }
        } else {
            // Without extras, picking starts fresh from the makes stage.
            currentStage = 1
        }

        // Only the stage's list is loaded here. The listing count is first fetched after a pick or
        // a back step.
        loadStage()


        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit to SearchView's default handling, because
                // filtering already happens on each text change.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // contains("") is true, so the filter below then shows the full list again.
                if (newText == "") {
                    when (currentStage) {
                        1 -> showSortedMakes(makesByLetter)
                        2 -> showModels(models)
                        3 -> {
                            showSubmodels(submodels)
                        }
                    }
                }

                // Matches names as a case-insensitive substring and renders only the result. For
                // example, "au" keeps any make whose name contains "au" or "AU". mapValues keeps
                // every letter key, so groups with no match remain as empty lists.
                when (currentStage) {
                    1 -> {
                        makesByLetter.mapValues { group ->
                            group.value.filter { it.name.contains(newText, ignoreCase = true) }
                        }.let { showSortedMakes(it) }
                    }
                    2 -> {
                        models.filter {
                            it.name.contains(newText, ignoreCase = true)
                        }.let { showModels(it) }
                    }
                    3 -> {
                        submodels.filter {
                            it.name.contains(newText, ignoreCase = true)
                        }.let { showSubmodels(it) }
                    }
                }
                // Returning true marks the change as handled here.
                return true
            }
        })

        donePickingSpecsLayout.setOnClickListener {
            // With no submodel selected, the selection counts as "All" submodels
            subModelId ?: run { subModelName = "All" }
            // Null model or submodel ids are passed through unchanged.
            viewModel.loadCarSpecs(
                makeId,
                modelId,
                subModelId
            )
        }

        // The toolbar back button follows the same stage-by-stage path as the hardware back key.
        customBackBTN.setOnClickListener { navigateBack() }


        //Check if the location permission is granted
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_DENIED
        ) {
            // 1490 is the request code that onRequestPermissionsResult checks before it acts.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), 1490)
        } else {
            startLocationRefresh()
        }
    }

    /**
     * Returns the chosen specs under "selected_car_specs" with RESULT_OK and closes the activity.
     * Every other command goes to the base class.
     */
    override fun handleCommand(command: Command): Boolean = when (command) {
        is ReturnSelectedCarSpecs -> {
            val resultIntent = Intent().apply {
                putExtra("selected_car_specs", command.carSpecs)
            }

            setResult(Activity.RESULT_OK, resultIntent)
            finish()
            true
        }
        else -> super.handleCommand(command)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here ends the location subscription along with the activity.
        locationDisposable?.dispose()
        locationDisposable = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed and steps back one stage, so the activity closes only from stage 1.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            navigateBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grant array, which occurs when the request is cancelled, is ignored.
        if (requestCode == 1490 && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocationRefresh()
            } else {
                // Show snackbar when user denies the access to ask for permission again, but only if the user should be asked
                val shouldAskPermission = sharedPreferences.getBoolean("should_ask_location_permission", true)
                if (shouldAskPermission) {
                    // If a rationale should be shown, the snackbar action asks for permission
                    // again. Otherwise the action opens the app settings and the flag is cleared,
                    // so later denials show no snackbar.
                    val (messageId, actionTextId, action) = when (ActivityCompat.shouldShowRequestPermissionRationale(
                        this, Manifest.permission.ACCESS_COARSE_LOCATION
                    )) {
                        true -> Triple(R.string.permission_motion_explanation, R.string.ok, { _: View ->
                            ActivityCompat.requestPermissions(
                                this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), 1490
                            )
                        })
                        else -> {
                            // Don't ask for permission again if this is repeated
                            sharedPreferences.edit {
                                putBoolean("should_ask_location_permission", false)
                            }
                            Triple(R.string.permission_explanation, R.string.ok) { _: View ->
                                openAppSettings()
                            }
                        }
                    }

                    // The snackbar is attached to the content root and shows the chosen message
                    // with an OK action.
                    Snackbar.make(
                        findViewById(android.R.id.content), getText(messageId), Snackbar.LENGTH_LONG
                    ).setAction(actionTextId, action).show()
                }
            }

        }
    }
}
