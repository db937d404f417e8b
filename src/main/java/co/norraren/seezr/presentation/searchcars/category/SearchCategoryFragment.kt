/*
 * Hosts the search-category screen: it inflates a data-bound layout tied to the ViewModel, turns
 * the ViewModel's commands into activity launches, and passes picker results back to the
 * ViewModel. Each picker is started for a result under its own request code, and onActivityResult
 * uses that code to send the returned extra to the matching ViewModel method. Opening the
 * list-a-car screen blurs the host activity's content, and onResume removes the blur when the
 * fragment comes back into view.
 */
package co.norraren.seezr.presentation.searchcars.category

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import co.norraren.seezr.R
import co.norraren.seezr.databinding.SearchCategoriesBaseBinding
import co.norraren.seezr.domain.models.CarSpecs
import co.norraren.seezr.domain.models.requests.CarsListingParameters
import co.norraren.seezr.presentation.base.BaseFragment2
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.base.OpenCarSpecsScreen
import co.norraren.seezr.presentation.base.OpenCreateSearchScreen
import co.norraren.seezr.presentation.base.OpenListACarScreen
import co.norraren.seezr.presentation.base.OpenSearchResultsScreen
import co.norraren.seezr.presentation.base.ReloadCommand
import co.norraren.seezr.presentation.carspecs.CarSpecsActivity
import co.norraren.seezr.presentation.listacar.ListACarActivity
import co.norraren.seezr.presentation.searchcars.bodytype.PickBodyTypeActivity
import co.norraren.seezr.presentation.searchcars.bymake.CreateSearchActivity
import co.norraren.seezr.presentation.searchcars.searchresults.SearchResultsActivity
import jp.wasabeef.blurry.Blurry
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchCategoryFragment : BaseFragment2<SearchCategoryViewModel>() {
    override val viewModel: SearchCategoryViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<SearchCategoriesBaseBinding>(inflater, R.layout.fragment_search_category, container, false)
        binding.setViewModel(viewModel)
        // Setting the lifecycle owner lets LiveData bound in the layout update the views while the
        // fragment is active.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Clears any blur left over the content view by the OpenListACarScreen branch, so
        // returning from that screen shows the normal layout.
        Blurry.delete(activity!!.findViewById<ViewGroup>(android.R.id.content))
    }

    /**
     * Commands not matched here go to the base class; only the picker screens are started for a
     * result.
     */
    override fun onViewModelCommand(command: Command) = when (command) {
        is ReloadCommand -> startActivityForResult(Intent(activity!!, PickBodyTypeActivity::class.java), REQUEST_CODE_BODY_TYPE)
        is OpenCreateSearchScreen -> startActivityForResult(CreateSearchActivity.createIntent(requireActivity()).apply {
            // Extras are keyed by literal strings, so renaming a key here also requires changing
            // the code that reads it.
            putExtra("CreateSearchParams", command.createSearchParams)
            putExtra("SearchId", command.searchId)
        }, REQUEST_CODE_CUSTOM_SEARCH)
        is OpenCarSpecsScreen -> startActivityForResult(Intent(requireActivity(), CarSpecsActivity::class.java), REQUEST_CODE_CAR_SPECS)
        is OpenSearchResultsScreen -> {
            startActivity(SearchResultsActivity.createIntent(requireActivity(), command.searchId, command.parameters, true))
        }
        is OpenListACarScreen -> {
            activity!!.run {
                val composer = Blurry.with(this)
                // A sampling factor of 2 downscales the captured content before blurring; onto()
                // draws the blurred copy over the activity content, and it stays there until
                // onResume calls Blurry.delete.
                composer.sampling(2)
                composer.onto(findViewById<ViewGroup>(android.R.id.content))
                startActivity(Intent(this, ListACarActivity::class.java))
            }
        }
        else -> super.onViewModelCommand(command)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and unknown request codes are ignored. For the three known codes, a
        // missing extra only logs a warning and the ViewModel is not called.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_BODY_TYPE -> {
                    data?.getStringExtra("BodyType")?.let { viewModel.onBodyTypePicked(it) }
                            ?: run { logger.warning("${PickBodyTypeActivity::class.java.name} returned RESULT_OK but the Intent doesn't contain the picked body type") }
                }
                REQUEST_CODE_CAR_SPECS -> {
                    data?.getParcelableExtra<CarSpecs>("selected_car_specs")?.let { viewModel.onCarSpecsPicked(it) }
                            ?: run { logger.warning("${CarSpecsActivity::class.java.name} returned RESULT_OK but the Intent doesn't contain the picked car specs") }
                }
                REQUEST_CODE_CUSTOM_SEARCH -> {
                    data?.getParcelableExtra<CarsListingParameters>("selected_listing_params")?.let {
                        viewModel.onListingParamsPicked(it)
                    } ?: run { logger.warning("${CreateSearchActivity::class.java.name} returned RESULT_OK but the Intent doesn't contain the picked car listing parameters") }
                }
            }
        }
    }

    /**
     * Gives callers that already hold a CarSpecs the same path as a picker result, through the
     * ViewModel's throttled handler.
     */
    fun pickCarSpecs(carSpecs: CarSpecs) {
        viewModel.onCarSpecsPicked(carSpecs)
    }

    override fun releaseViews() {
    }

    /**
     * The codes only need to differ from each other so onActivityResult can tell which picker
     * answered.
     */
    private companion object {
        private const val REQUEST_CODE_CAR_SPECS = 1289
        private const val REQUEST_CODE_BODY_TYPE = 8828
        private const val REQUEST_CODE_CUSTOM_SEARCH = 1838
    }
}
