/*
 * Hosts the search-results screen. It reads the search id, custom-search flag and listing
 * parameters from its launch Intent and wraps them in a SearchResultsFragment on first creation.
 * It answers view-model commands with dialogs, and login requests from the prompt reach
 * onLoginRequested. createIntent and onCreate must use the same extra keys.
 */
package co.norraren.seezr.presentation.searchcars.searchresults

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import co.norraren.seezr.R
import co.norraren.seezr.analytics.AnalyticsTracker.ReviewTrigger
import co.norraren.seezr.domain.models.requests.CarsListingParameters
import co.norraren.seezr.presentation.base.BaseActivity
import co.norraren.seezr.presentation.base.ClearCommand
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.base.DismissCommand
import co.norraren.seezr.presentation.entry.EntryActivity
import co.norraren.seezr.presentation.utils.AppUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchResultsActivity : BaseActivity<SearchResultsViewModel>(), LoginPromptDialogFragment.Listener {

    override val viewModel by viewModel<SearchResultsViewModel>()

    private var searchId: String? = null

    override fun onLoginRequested() {
        val intent = Intent(this, EntryActivity::class.java)
        intent.putExtra("RequestingLoginOpenPagerTab", true)
        startActivity(intent)
    }

    override fun handleCommand(command: Command) = when (command) {
        is ClearCommand -> {
            val dialogMessage = resources.getString(R.string.login_required_save_search)
            LoginPromptDialogFragment.newInstance(dialogMessage)
                .show(supportFragmentManager, LoginPromptDialogFragment::class.java.simpleName)
            true
        }
        is DismissCommand -> {
            AppUtils.showRateDialog(this, appSettings, ReviewTrigger.SEARCH)
            true
        }
        else -> super.handleCommand(command)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_search_results)

        searchId = intent.getStringExtra("SearchId")

        val customSearch = intent.getBooleanExtra("CustomSearch", false)

        val searchParams = intent.getParcelableExtra<CarsListingParameters?>("CarsListingParameters")

        // The screen cannot load without listing parameters, so the error is logged and the
        // activity finishes. Returning here skips building the fragment.
        if (searchParams == null) {
            val exception = IllegalStateException("No ${CarsListingParameters::class.java.name} passed through Intent.")
            AppUtils.logError(exception)
            finish()
            return
        }

        // Built on every onCreate, even when it will not be attached, so after recreation this
        // instance is simply discarded.
        val searchResultsFragment = SearchResultsFragment().apply {
            arguments = SearchResultsFragment.createArgumentsBundle(searchId, customSearch, searchParams)
        }

        // A new fragment is added only when savedInstanceState is null; otherwise the restored
        // one is kept.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.contentFL, searchResultsFragment)
                .commit()
        }
    }

    companion object IntentFactory {
        /**
         * searchId and customSearch default to null and false, the same values onCreate reads when
         * those extras are missing.
         */
        fun createIntent(activity: Activity, searchId: String? = null, carsListingParameters: CarsListingParameters, customSearch: Boolean = false): Intent =
            Intent(activity, SearchResultsActivity::class.java)
                .putExtra("SearchId", searchId)
                .putExtra("CustomSearch", customSearch)
                .putExtra("CarsListingParameters", carsListingParameters)
    }
}
