/*
 * Screen for picking car specs from a list, driven by CarSpecsPickerViewModel. onCreate reads the
 * request from the launching intent and starts the view model with it. It then wires the view
 * model's LiveData to the list, progress bar, hint text and search view through observer classes
 * switched by a kind number. Search text, item taps and back presses all flow back into the view
 * model. A ReturnSelectedCarSpecs command finishes the screen with the specs as its result.
 */
package co.norraren.seezr.presentation.carspecspicker

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import co.norraren.seezr.R
import ae.belvatro.libraryuaepass.network.toVisibility
import co.norraren.seezr.presentation.base.BaseActivity
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.base.ReturnSelectedCarSpecs
import co.norraren.seezr.presentation.utils.AppUtils
import co.norraren.seezr.presentation.utils.SeezLinearLayoutManager
import kotlinx.android.synthetic.main.activity_car_subspecs.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class CarSpecsPickerActivity : BaseActivity<CarSpecsPickerViewModel>() {

    override val viewModel: CarSpecsPickerViewModel by viewModel()
    /**
     * The adapter is lazy, so it and the view model its click handler holds are only created on
     * first use inside onCreate.
     */
    private val adapterLazy = lazy { CarSpecsAdapter(ListItemClickHandler(viewModel)) }

    /**
     * The base class gets first pick of every command, and only ReturnSelectedCarSpecs
     * closes this screen.
     */
    override fun handleCommand(command: Command) = when {
        super.handleCommand(command) -> true
        command is ReturnSelectedCarSpecs -> {
            // The caller reads the chosen specs back from the selected_car_specs extra of this
            // RESULT_OK intent.
            val intent = Intent().apply {
                putExtra("selected_car_specs", command.carSpecs)
            }

            setResult(RESULT_OK, intent)
            finish()
            true
        }
        else -> false
    }

    override fun onBackPressed() {
        // super is not called, so back does not finish the screen directly. The view model decides
        // what a back step means, as it does for the custom back button.
        viewModel.sendInitialCommand()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_subspecs)
        // Without a request the error is logged and the activity finishes before any observer or
        // view is wired.
        val request = intent.getParcelableExtra<CarSpecsPickerRequest>("car_specs") ?: run {
            AppUtils.logError(
                IllegalStateException(
                    "No ${CarSpecsPickerRequest::class.java.name} passed through Intent."
                )
            )
            finish()
            return
        }

        viewModel.start(request)
        // The same adapter instance is both the listItems observer and the RecyclerView adapter,
        // so each new list goes straight into the rows.
        viewModel.listItems.observe(this, adapterLazy.value)
        viewModel.currentStepName.observe(this, HintObserver(0, this))

        customBackBTN.setOnClickListener {
            viewModel.sendInitialCommand()
        }

        carSpecsRecyclerView.layoutManager = SeezLinearLayoutManager(this)
        carSpecsRecyclerView.adapter = adapterLazy.value

        val divider = DividerItemDecoration(this,
            DividerItemDecoration.VERTICAL
        )
        divider.setDrawable(getDrawable(R.drawable.divider)!!)
        carSpecsRecyclerView.addItemDecoration(divider)
        // Kind 0 toggles the progress bar and hint container from backVisible. Kind 1 toggles the
        // done-picking view from searchVisible.
        viewModel.backVisible.observe(this, LoadingStateObserver(0, this))
        viewModel.searchVisible.observe(this, LoadingStateObserver(1, this))
        viewModel.title.observe(this, HintObserver(1, this))

        searchView.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                // Submitting does nothing extra, since filtering already follows every text
                // change.
                override fun onQueryTextSubmit(query: String?): Boolean = true

                override fun onQueryTextChange(newText: String?): Boolean {
                    // A null query is sent as an empty string.
                    viewModel.onSearchQueryChanged(newText ?: "")
                    return true
                }
            }
        )

        viewModel.searchQuery.observe(this, HintObserver(2, this))
        viewModel.progress.observe(this, Observer<Int> { carSpecsSelectionPB.progress = it ?: 0 })
    }

    class HintObserver(
        val kind: Int,
        val activity: CarSpecsPickerActivity
    ) : Observer<String> {

        override fun onChanged(hint: String?) {
            // kind picks the target: 0 sets the hint text view, 1 sets the search view's query
            // hint, and any other value replaces the search query.
            if (kind == 0) {
                with(activity.findViewById<TextView>(R.id.selectionHintTV)) {
                    text = hint
                }
            } else if (kind == 1) {
                with(activity.findViewById<SearchView>(R.id.searchView)) {
                    queryHint = hint
                }
            } else {
                with(activity.findViewById<SearchView>(R.id.searchView)) {
                    // false keeps the new query from being submitted.
                    setQuery(hint, false)
                }
            }
        }
    }

    class LoadingStateObserver(
        val kind: Int,
        val activity: CarSpecsPickerActivity
    ) : Observer<Boolean> {

        override fun onChanged(state: Boolean?) {
            if (kind == 0) {
                with(activity.findViewById<ProgressBar>(R.id.carSpecsSelectionPB)) {
                    visibility = state.toVisibility()
                }
                with(activity.findViewById<FrameLayout>(R.id.selectionHintContainer)) {
                    visibility = state.toVisibility()
                }
            } else {
                with(activity.findViewById<TextView>(R.id.donePickingSpecsLayout)) {
                    visibility = state.toVisibility()
                }
            }
        }
    }
}
