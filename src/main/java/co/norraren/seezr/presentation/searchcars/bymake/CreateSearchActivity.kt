/*
 * Lets the user build a car search by category. A list of filter categories opens a bottom sheet
 * of switchable items for the tapped category, and the view model's LiveData feeds both lists.
 * Category updates and each collapse of the sheet ask for a fresh listings count. Commands from
 * the view model open the car specs picker, return the chosen parameters or open search results,
 * and a picker result comes back as new search params.
 */
package co.norraren.seezr.presentation.searchcars.bymake

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import co.norraren.seezr.R
import co.norraren.seezr.search.CreateSearchParams
import co.norraren.seezr.databinding.SearchByMakeBinding
import co.norraren.seezr.domain.ext.capitalizeOrUpper
import co.norraren.seezr.domain.interactor.common.FilterCategory
import co.norraren.seezr.domain.interactor.common.FilterItem
import co.norraren.seezr.domain.models.CarSpecs
import co.norraren.seezr.presentation.base.BaseActivity
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.base.OpenCarSpecsPicker
import co.norraren.seezr.presentation.base.OpenSearchResultsScreen
import co.norraren.seezr.presentation.base.ReturnSelectedListingParameters
import co.norraren.seezr.presentation.carspecspicker.CarSpecsPickerActivity
import co.norraren.seezr.presentation.searchcars.searchresults.SearchResultsActivity
import co.norraren.seezr.presentation.utils.AppUtils
import co.norraren.seezr.presentation.utils.SeezLinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.android.synthetic.main.activity_create_search.*
import kotlinx.android.synthetic.main.item_switchable_filter.view.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateSearchActivity : BaseActivity<CarsFilterViewModel>() {
  companion object {

    /**
     * Builds a bare intent. The caller must add the CreateSearchParams and SearchId extras read in
     * onCreate, or the lists are never set up.
     */
    fun createIntent(activity: Activity) = Intent(activity, CreateSearchActivity::class.java)
  }

  private lateinit var binding: SearchByMakeBinding

  private val categoriesAdapter = CategoryAdapter()

  /**
   * Set only in onCreate when a previous search is passed in. CloseSheetClickListener and the item
   * adapter read it to change the sheet's state.
   */
  internal lateinit var filteringBottomSheet: BottomSheetBehavior<LinearLayout>

  private val itemsAdapter = FilterItemAdapter()

  override val viewModel: CarsFilterViewModel by viewModel()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this, R.layout.activity_create_search)
    binding.setViewModel(viewModel)
    binding.lifecycleOwner = this
    // The lists, sheet and listeners below are wired only when this extra is present. searchId may
    // be null and is passed on as it is.
    val previousSearch = intent.getParcelableExtra<CreateSearchParams>("CreateSearchParams")
    val searchId = intent.getStringExtra("SearchId")
    if (previousSearch != null) {
      viewModel.restoreSearch(previousSearch, searchId)
      viewModel.categories.observe(this, categoriesAdapter)
      val mDividerItemDecoration = DividerItemDecoration(
          filterCategoriesRecyler.context,
          DividerItemDecoration.VERTICAL
      )
      val drawable = resources.getDrawable(R.drawable.divider, null)
      if (drawable != null) {
        mDividerItemDecoration.setDrawable(drawable)
      }
      filterCategoriesRecyler.addItemDecoration(mDividerItemDecoration)
      filterCategoriesRecyler.layoutManager =
        SeezLinearLayoutManager(this)
      filterCategoriesRecyler.adapter = categoriesAdapter
      // Tapping the category header switches between expandCategories and collapseCategories,
      // based on categoriesExpanded.
      filterCategoriesLayout.setOnClickListener(FilterToggleListener(this))
      filteringBottomSheet = BottomSheetBehavior.from(filter_items_bottom_sheet)
      filteringBottomSheet.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

        @SuppressLint("SwitchIntDef")
        override fun onStateChanged(
          bottomSheet: View,
          newState: Int
        ) {
          // Only the collapsed state matters. Closing the sheet, by the close button or by
          // dragging, triggers a new listings count that reflects the toggled items.
          when (newState) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
              viewModel.loadListingsCount()
            }
          }
        }

        override fun onSlide(
          bottomSheet: View,
          slideOffset: Float
        ) {
        }
      })
      // Each items emission also expands the sheet, which is how tapping a category opens it.
      viewModel.items.observe(this, itemsAdapter)
      val itemClickDecoration = DividerItemDecoration(
          filterItemsRecycler.context,
          DividerItemDecoration.VERTICAL
      )
      val dividerDrawable = resources.getDrawable(R.drawable.divider, null)
      if (dividerDrawable != null) {
        itemClickDecoration.setDrawable(dividerDrawable)
      }
      filterItemsRecycler.addItemDecoration(itemClickDecoration)
      filterItemsRecycler.layoutManager =
        SeezLinearLayoutManager(this)
      filterItemsRecycler.adapter = itemsAdapter
      closeFiltersSheetBTN.setOnClickListener(CloseSheetClickListener(this))
    }
    // In right-to-left layouts, a negative x scale mirrors the three range seekbars horizontally.
    if (AppUtils.isRtl()) {
      yearRangeSeekbar.scaleX = -1f
      priceRangeSeekbar.scaleX = -1f
      mileageRangeSeekbar.scaleX = -1f
    }
  }

  internal fun collapseCategories(view: View) {
    // Duration scales with height in density-independent pixels: 300 px at density 2.0 gives 150
    // ms. Int divided by Float gives a Float, which toLong truncates.
    val initialHeight = view.measuredHeight
    val collapseAnim = CollapseAnimation(view, initialHeight)
    collapseAnim.duration = (initialHeight / view.context.resources.displayMetrics.density)
        .toLong()
    view.startAnimation(collapseAnim)
    val animation = ObjectAnimator.ofFloat(chevronIndicatorIV, "rotation", 0f, 180f)
    animation.duration = 500
    animation.start()
    // The flag flips as soon as the animation starts, not when it ends, so a tap during the
    // animation starts the opposite one.
    categoriesExpanded = false
  }

  /**
   * Returns true for the three commands handled here and hands any other command to the base
   * class.
   */
  override fun handleCommand(command: Command): Boolean {
    if (command is OpenCarSpecsPicker) {
      // This request code must match the one checked in onActivityResult.
      startActivityForResult(
          Intent(this, CarSpecsPickerActivity::class.java)
              .putExtra("car_specs", command.request),
          0x4D2
      )
      return true
    }
    if (command is ReturnSelectedListingParameters) {
      // Hands the chosen parameters back to the activity that started this one for a result, then
      // closes.
      setResult(
          RESULT_OK,
          Intent().putExtra("selected_listing_params", command.carsListingParameters)
      )
      finish()
      return true
    }
    if (command is OpenSearchResultsScreen) {
      startActivity(
          Intent(this, SearchResultsActivity::class.java)
              .putExtra("SearchId", command.searchId)
              .putExtra("CustomSearch", true)
              .putExtra("CarsListingParameters", command.parameters)
      )
      return true
    }
    return super.handleCommand(command)
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    // Acts only on a successful result from the specs picker. A null intent or a missing extra
    // leaves the search unchanged.
    if (resultCode == RESULT_OK && requestCode == 0x4D2) {
      val carSpecs = data?.getParcelableExtra<CarSpecs>("selected_car_specs")
      if (carSpecs != null) {
        viewModel.applySearchParams(CreateSearchParams(carSpecs))
      }
    }
  }

  internal var categoriesExpanded = false

  internal fun expandCategories(view: View) {
    val startHeight = view.measuredHeight
    view.measure(
        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
    )
    // Shrinking the view to 1 px before making it visible keeps it from drawing at full height
    // before the first animation frame.
    view.layoutParams.height = 1
    view.visibility = View.VISIBLE
    val animation = ExpandAnimation(view, startHeight)
    // Duration follows the same rule as collapseCategories: height in pixels divided by density,
    // in milliseconds.
    animation.duration = (startHeight / view.context.resources.displayMetrics.density)
        .toLong()
    view.startAnimation(animation)
    // The chevron turns back from 180 to 0 degrees in 300 ms, faster than the 500 ms turn on
    // collapse.
    val rolate180to360 = ObjectAnimator.ofFloat(chevronIndicatorIV, "rotation", 180f, 0f)
    rolate180to360.duration = 300
    rolate180to360.start()
    categoriesExpanded = true
  }

  /**
   * Shows each category's name and current value. Tapping a row sets the sheet title and asks the
   * view model for that category's items, which then opens the sheet.
   */
  private inner class CategoryAdapter : RecyclerView.Adapter<CategoryViewHolder>(),
      Observer<List<FilterCategory>> {

    private var categories: List<FilterCategory> = emptyList()

    override fun onChanged(list: List<FilterCategory>?) {
      // A null emission clears the list, and every emission requests a new listings count.
      this.categories = list ?: emptyList()
      this.notifyDataSetChanged()
      this@CreateSearchActivity.viewModel.loadListingsCount()
    }

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(
      viewGroup: ViewGroup,
      viewType: Int
    ): CategoryViewHolder = CategoryViewHolder(
        LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_filter_category, viewGroup, false)
    )

    override fun onBindViewHolder(
      viewHolder: CategoryViewHolder,
      position: Int
    ) {
      val category = categories[position]
      viewHolder.itemView.apply {
        findViewById<TextView>(R.id.filterCategoryNameTV).text = category.categoryName
        findViewById<TextView>(R.id.filterCategoryValueTV).text = category.categoryValue
        findViewById<RelativeLayout>(R.id.filterCategoryLayout).setOnClickListener {
          this@CreateSearchActivity.filterSheetTitleTV.text = category.categoryName
          this@CreateSearchActivity.viewModel.showCategoryItems(category)
        }
      }
    }
  }

  /**
   * Shows the selected category's items as switches, each checked according to the item's toggled
   * flag.
   */
  private inner class FilterItemAdapter : RecyclerView.Adapter<ItemViewHolder>(),
      Observer<List<FilterItem>> {

    private var items: List<FilterItem> = emptyList()

    override fun onChanged(list: List<FilterItem>?) {
      this.items = list ?: emptyList()
      this.notifyDataSetChanged()
      // Any new item list, even an empty one, expands the sheet.
      filteringBottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
      viewGroup: ViewGroup,
      viewType: Int
    ): ItemViewHolder = ItemViewHolder(
        LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_switchable_filter, viewGroup, false)
    )

    override fun onBindViewHolder(
      viewHolder: ItemViewHolder,
      position: Int
    ) {
      val item = items[position]
      viewHolder.itemView.apply {
        val itemCapitalizedName = item.itemValue.capitalizeOrUpper()
        filterNameTV.text = itemCapitalizedName
        // The old listener is removed first, so setting isChecked on a recycled row does not call
        // toggleFilterItem for the item it showed before.
        filterSwitch.setOnCheckedChangeListener(null)
        filterSwitch.isChecked = item.toggled
        // Any change of the switch toggles the item in the view model, and the new checked value
        // is ignored.
        filterSwitch.setOnCheckedChangeListener { _, _ ->
          this@CreateSearchActivity.viewModel.toggleFilterItem(item)
        }
      }
    }
  }

  inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

  inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
