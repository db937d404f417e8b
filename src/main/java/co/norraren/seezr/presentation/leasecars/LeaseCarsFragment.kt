/*
 * Hosts the lease-car listings screen on top of the shared listings fragment. It builds the lease
 * adapter, wires the filters button to the view model and shows the coming-soon view from the view
 * model's flag. The view model answers a filters tap with a command carrying the current filters.
 * The fragment then starts the filters activity for a result and hands the returned filters to
 * applyFilters, which reloads the list.
 */
package co.norraren.seezr.presentation.leasecars

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import co.norraren.seezr.R
import co.norraren.seezr.domain.models.responses.carlistings.LeaseCar
import co.norraren.seezr.listings.BaseListingsFragment
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.base.OpenLeaseFiltersScreen
import co.norraren.seezr.presentation.leasecars.filters.LeaseCarsFilters
import co.norraren.seezr.presentation.leasecars.filters.LeaseCarsFiltersActivity

class LeaseCarsFragment : BaseListingsFragment<LeaseCar, LeaseCarsViewModel, LeaseCarAdapter>() {

	override val layoutResId: Int = R.layout.fragment_leasecars
	override val isSortingEnabled: Boolean = false
	/**
	 * Resolved lazily through the initializer, so the view model is fetched from this fragment's
	 * store on first access.
	 */
	override val viewModel: LeaseCarsViewModel by lazy(LeaseCarsViewModelInitializer(this))

	override fun createListingsAdapter(): LeaseCarAdapter {
		// A tap on a row and a tap on its contact-seller button get separate handlers, told apart by
		// the first argument.
		val contactSellerHandler = LeaseCarItemHandler(0, this)
		val itemClickHandler = LeaseCarItemHandler(1, this)
		return LeaseCarAdapter(numberFormat, itemClickHandler, contactSellerHandler, preferences)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		view.findViewById<View>(R.id.filtersFab).setOnClickListener {
			viewModel.onFiltersClicked()
		}

		val comingSoonTV = view.findViewById<View>(R.id.comingSoonTV)
		// Bound to the view lifecycle owner, so observation stops with the view and each recreated
		// view gets its own observer.
		viewModel.comingSoon.observe(viewLifecycleOwner, ComingSoonObserver(comingSoonTV))
	}

	override fun onViewModelCommand(command: Command) {
		when (command) {
			is OpenLeaseFiltersScreen -> {
				val starting = command.filters
				val intent = Intent(activity, LeaseCarsFiltersActivity::class.java)
					.putExtra("StartingCustomization", starting)
				// This request code must match the one checked in onActivityResult, or the chosen
				// filters are never applied.
				startActivityForResult(intent, 518)
			}
			else -> super.onViewModelCommand(command)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Loading starts in onCreate, before any view exists, so a recreated view does not trigger
		// a second load.
		viewModel.loadAdsAndCarsPage()
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		// A cancelled result or a missing extra leaves the filters unchanged and starts no reload.
		if (resultCode == Activity.RESULT_OK && requestCode == 518) {
			val newCustomization = data?.getParcelableExtra<LeaseCarsFilters>("SelectedCustomization")
			newCustomization?.let { viewModel.applyFilters(it) }
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

}
