/*
 * Builds a car listings screen by nesting a shared list layout into the subclass layout's
 * flListContainer, then binding view model LiveData to the refresh spinner, loading indicators,
 * offline view, car count label and list. The Paginate library asks the view model for further
 * pages as the list nears its end. An optional bottom sheet of sort options keeps its open state
 * in step with the view model. Commands from the view model open a rate dialog or a contact
 * dialog, or scroll the list back to the top.
 */
package co.norraren.seezr.listings

import ae.belvatro.libraryuaepass.network.toVisibility
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.norraren.seezr.R
import co.norraren.seezr.analytics.AnalyticsTracker.ReviewTrigger
import co.norraren.seezr.contactoptions.ContactOption
import co.norraren.seezr.contactoptions.ContactOptionsDialogFragment
import co.norraren.seezr.domain.models.responses.carlistings.CarListing
import co.norraren.seezr.presentation.base.BaseFragment2
import co.norraren.seezr.presentation.base.CancelCommand
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.base.DismissCommand
import co.norraren.seezr.presentation.base.OpenContactSellerDialog
import co.norraren.seezr.presentation.customviews.ListingsNoInternetView
import co.norraren.seezr.presentation.utils.AppUtils
import co.norraren.seezr.presentation.utils.SeezLinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.paginate.Paginate

/**
 * Hosts a car listings list with pull-to-refresh, paging and an optional sort sheet; subclasses
 * supply the layout and the adapter.
 */
abstract class BaseListingsFragment<M : CarListing<M>,
        VM : CarListingViewModel2<M>,
        A : CarListingAdapter<M>>
    : BaseFragment2<VM>(), ContactOptionsDialogFragment.Listener, Paginate.Callbacks {

    /**
     * Built in onCreateView and unbound in onDestroyView, so onDestroyView assumes onCreateView
     * has already run.
     */
    private lateinit var paginate: Paginate

    /**
     * Kept so onDestroyView can clear its refresh listener; stays null until onCreateView finds
     * it.
     */
    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    /**
     * Lazy fields live as long as the fragment, so the same adapter is reused when the view is
     * recreated.
     */
    private val listingsAdapter: A by lazy { createListingsAdapter() }
    /**
     * Row clicks are passed to viewModel.onSortOptionSelected with the tapped item.
     */
    private val sortingAdapter: SortingOptionsAdapter by lazy {
        SortingOptionsAdapter(viewModel::onSortOptionSelected)
    }

    protected abstract fun createListingsAdapter(): A

    //setup for the bottom sheet
    private fun setupSortingBottomSheet(view: View) {
        // Requires the layout to hold sorting_bottom_sheet with a bottom sheet behavior, or
        // BottomSheetBehavior.from throws.
        val sortingBottomSheet = view.findViewById<View>(R.id.sorting_bottom_sheet)
        val behavior = BottomSheetBehavior.from(sortingBottomSheet)

        // The view model's flag drives both visibility and sheet state; a null value counts as
        // closed, so the sheet becomes GONE and collapsed.
        viewModel.isSortMenuOpen.observe(viewLifecycleOwner) {
            val shouldShowBottomSheet = it ?: false
            if (shouldShowBottomSheet) {
                (findCachedViewById(R.id.sorting_bottom_sheet) as LinearLayout).visibility = View.VISIBLE
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            } else {
                (findCachedViewById(R.id.sorting_bottom_sheet) as LinearLayout).visibility = View.GONE
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            }
        }

        // Reports sheet changes back to the view model so its flag matches the sheet; states such
        // as dragging or settling are ignored.
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> viewModel.onSortMenuToggled(true)
                    BottomSheetBehavior.STATE_COLLAPSED -> viewModel.onSortMenuToggled(false)
                    else -> {}
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })


        //click listeners to listings fragment
        val sortIconTextView = view.findViewById<View>(R.id.tv_sort_cars_icon)
        sortIconTextView.setOnClickListener { viewModel.toggleSortMenu() }

        // A null icon becomes resource 0, which clears the background.
        viewModel.sortIcon.observe(viewLifecycleOwner, {
            sortIconTextView.setBackgroundResource(it ?: 0)
        })

        view.findViewById<View>(R.id.transparent_view).setOnClickListener { viewModel.closeSortMenu() }

        val sortingTypesRecyclerView = view.findViewById<RecyclerView>(R.id.rv_sorting_types)
        sortingTypesRecyclerView.layoutManager = SeezLinearLayoutManager(requireContext())
        sortingTypesRecyclerView.adapter = sortingAdapter
        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val dividerDrawable: Drawable? = resources.getDrawable(R.drawable.divider, null)
        if (dividerDrawable != null) {
            itemDecoration.setDrawable(dividerDrawable)
        }
        sortingTypesRecyclerView.addItemDecoration(itemDecoration)
        // The adapter is itself the Observer and replaces its rows on each emission.
        viewModel.sortingOptions.observe(viewLifecycleOwner, sortingAdapter)
    }

    @get:LayoutRes
    protected abstract val layoutResId: Int

    /**
     * Looks the view up on every call and keeps no cache; it returns null when no view exists, and
     * the callers' casts then throw.
     */
    fun findCachedViewById(@IdRes id: Int): View? = view?.findViewById(id)

    /**
     * Paginate calls no onLoadMore while this returns true, so paging pauses while the view model
     * reports a refresh.
     */
    override fun hasLoadedAllItems(): Boolean {
        return viewModel.isRefreshing
    }

    override fun onLoadMore() {
        viewModel.loadMore()
    }

    /**
     * Paginate also holds back onLoadMore while a page request is in flight.
     */
    override fun isLoading(): Boolean {
        return viewModel.isPaginateLoading
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(layoutResId, container, false)
        // The subclass layout must contain flListContainer, or no view can be built.
        val flListContainer = v.findViewById<ViewGroup>(R.id.flListContainer)
                ?: throw IllegalStateException("The inflated layoutResId view does not contain a listing container.")

        // Attached at once, so the later findViewById calls on v search both layouts.
        inflater.inflate(R.layout.r_listings_base, flListContainer, true)
        swipeRefreshLayout = v.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        viewModel.reloading.observe(viewLifecycleOwner, Observer {
            (swipeRefreshLayout?.setRefreshing(it == true))
        })

        // The !! throws if neither layout holds swipeRefreshLayout; a pull reloads from the first
        // page.
        swipeRefreshLayout!!.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            viewModel.loadFirstPage()
        })
        viewModel.carsList.observe(viewLifecycleOwner, listingsAdapter)
        val carsRecyclerView = v.findViewById<RecyclerView>(R.id.rvCars)
        carsRecyclerView.layoutManager = SeezLinearLayoutManager(requireContext())
        carsRecyclerView.adapter = listingsAdapter

        val carsLoadingLayout = v.findViewById<View>(R.id.pbCarsLoading)
        viewModel.carsLoading.observe(viewLifecycleOwner, Observer {
            carsLoadingLayout.visibility = it.toVisibility()
        })

        // Optional views: the safe call skips the binding when the layout lacks them.
        v.findViewById<View>(R.id.pbMoreCarsLoading)?.run {
            viewModel.loadingMore.observe(viewLifecycleOwner, Observer {
                visibility = it.toVisibility()
            })
        }

        v.findViewById<ListingsNoInternetView>(R.id.noInternetView)?.run {
            viewModel.error.observe(viewLifecycleOwner, Observer {
                visibility = it.toVisibility()
            })
            setRetryListener { viewModel.retry() }
        }

        // Built after the adapter is attached; Paginate calls onLoadMore once scrolling comes
        // within 30 items of the list end and adds no loading row, since pbMoreCarsLoading shows
        // that state.
        paginate = Paginate.with(carsRecyclerView, this)
                .setLoadingTriggerThreshold(30)
                .addLoadingListItem(false)
                .build()

        // Read during onCreateView, so subclass overrides must already hold their value here.
        if (isCarCountEnabled) {
            viewModel.carsCountText.observe(viewLifecycleOwner, Observer {
                (findCachedViewById(R.id.carCountTV) as TextView).visibility = View.VISIBLE
                (findCachedViewById(R.id.carCountTV) as TextView).text = it
            })
        }

        if (isSortingEnabled)
            setupSortingBottomSheet(v)

        return v
    }

    /**
     * Clears the refresh listener and detaches Paginate from the old list before the views are
     * released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        swipeRefreshLayout?.setOnRefreshListener(null)
        paginate.unbind()
        releaseViews()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so on each return to the screen the view model decides whether to
        // reload.
        viewModel.reloadIfStale()
    }

    override fun onViewModelCommand(command: Command) {
        when (command) {
            is DismissCommand -> {
                AppUtils.showRateDialog(requireActivity(), seezTracker, ReviewTrigger.FAVORITE)
            }
            is OpenContactSellerDialog -> {
                // The options travel in the arguments under the ContactOptions key; this fragment,
                // which implements the dialog's Listener, is set as its target.
                val dialog = ContactOptionsDialogFragment()
                dialog.arguments = Bundle().apply {
                    putParcelable("ContactOptions", command.options)
                }
                dialog.setTargetFragment(this, 0)
                // fragmentManager!! throws if the fragment is no longer attached.
                dialog.show(fragmentManager!!, ContactOptionsDialogFragment::class.java.simpleName)
            }
            is CancelCommand -> {
                view?.findViewById<RecyclerView>(R.id.rvCars)?.scrollToPosition(0)
            }
        }
    }

    override fun onContactOptionSelected(listingId: String, contactOption: ContactOption) {
        viewModel.onContactOptionSelected(listingId, contactOption)
    }

    /**
     * Subclasses override these to turn off sorting or the car count; both default to on.
     */
    protected open val isSortingEnabled = true
    protected open val isCarCountEnabled = true
}
