/*
 * Shows the operating countries as a selectable list inside an AlertDialog built from the
 * dialog_country layout. The adapter observes the view model's countries LiveData and redraws rows
 * from each new list. A row tap passes that item to selectCountry, and the positive button calls
 * confirmSelection, so all selection state stays in CountryViewModel.
 */
package co.norraren.seezr.country

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import co.norraren.seezr.R
import co.norraren.seezr.domain.models.responses.OperatingCountry
import co.norraren.seezr.presentation.base.BaseFragment
import co.norraren.seezr.presentation.utils.SeezLinearLayoutManager
import kotlinx.android.synthetic.main.dialog_country.view.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CountryDialog : BaseFragment <CountryViewModel>(){

    override val viewModel : CountryViewModel by lazy { getViewModel<CountryViewModel>() }

    private val countryAdapter by lazy { CountryListAdapter { viewModel.selectCountry(it) } }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // No parent is given because the AlertDialog supplies the container once the view is set
        // on it.
        val view : View = LayoutInflater.from(context).inflate(R.layout.dialog_country, null)

        // The adapter is itself an Observer, so each list emitted while this component is active
        // goes straight into its differ.
        viewModel.countries.observe(this, countryAdapter)

        with(view.countriesRecycler){
            layoutManager = SeezLinearLayoutManager(view.context)
            adapter = countryAdapter
        }

        view.positiveBTN.setOnClickListener {
            viewModel.confirmSelection()
        }
        return AlertDialog.Builder(context)
            .setView(view)
            .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface CountrySelectionListener {
        fun onCountrySelected(operatingCountry : OperatingCountry)
    }


}
