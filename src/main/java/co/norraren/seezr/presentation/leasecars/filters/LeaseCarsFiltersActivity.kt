/*
 * Runs the screen for editing lease car filters. View clicks, switch toggles and seek bar moves go
 * to LeaseCarsFiltersViewModel, and its LiveData values are drawn back onto the views. Navigation
 * arrives as Command objects in handleCommand. That method opens the car specs picker or the
 * duration picker for a result, or hands the chosen filters back to the caller and finishes.
 * Picker results return through onActivityResult, matched by the request codes in the companion
 * object, and are passed on to the view model. If the caller supplied starting filters, they are
 * loaded into the view model once all observers are registered.
 */
package co.norraren.seezr.presentation.leasecars.filters

import ae.belvatro.libraryuaepass.network.toVisibility
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import co.norraren.seezr.R
import co.norraren.seezr.domain.models.CarSpecs
import co.norraren.seezr.presentation.base.BaseActivity
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.base.OpenCarSpecsPicker
import co.norraren.seezr.presentation.base.OpenLeaseDurationPickerCommand
import co.norraren.seezr.presentation.base.ReturnSelectedLeaseCarsFilters
import co.norraren.seezr.presentation.carspecspicker.CarSpecsPickerActivity
import co.norraren.seezr.presentation.utils.AppUtils
import kotlinx.android.synthetic.main.activity_leasecars_filters.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

class LeaseCarsFiltersActivity : BaseActivity<LeaseCarsFiltersViewModel>() {

    override val viewModel: LeaseCarsFiltersViewModel by lazy {
        getViewModel()
    }

    /**
     * The base class gets the command first, and only commands it leaves unhandled are matched
     * here. Returning false reports that this screen did not consume the command either.
     */
    override fun handleCommand(command: Command): Boolean {
        var handled = super.handleCommand(command)
        if (!handled) {
            handled = when (command) {
                is OpenCarSpecsPicker -> {
                    // The request goes out under the car_specs key, and the answer is read back as
                    // selected_car_specs in onActivityResult.
                    val intent = Intent(this, CarSpecsPickerActivity::class.java).putExtra("car_specs", command.request)
                    startActivityForResult(intent, PickCarSpecs)
                    true
                }
                is ReturnSelectedLeaseCarsFilters -> {
                    // The caller receives the filters under SelectedCustomization with RESULT_OK,
                    // and this screen closes straight after.
                    val intent = Intent().putExtra("SelectedCustomization", command.leaseCarsFilters)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                    true
                }
                is OpenLeaseDurationPickerCommand -> {
                    startActivityForResult(Intent(this, LeaseDurationPickerActivity::class.java), PickDuration)
                    true
                }
                else -> false
            }
        }
        return handled
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as a cancelled picker, is dropped, so nothing
        // reaches the view model.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PickCarSpecs -> {
                    val carSpecs = data?.getParcelableExtra<CarSpecs>("selected_car_specs")
                    // Null data or a missing extra skips the call entirely, rather than passing
                    // null.
                    carSpecs?.let { viewModel.onCarSpecsSelected(it) }
                }
                PickDuration -> {
                    // -1 marks a result without a selected duration
                    val duration = data?.getIntExtra(LeaseDurationPickerActivity.SelectedDuration, -1)
                    // Null data and a missing extra both end up as null here. For example, an
                    // extra of 24 is passed through as 24, while -1 becomes null.
                    viewModel.onDurationSelected(duration?.takeIf { it != -1 })
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leasecars_filters)
        // Mirror the seek bar for right-to-left layouts
        if (AppUtils.isRtl()) {
            rangeSeekBarMonthlyPayment.scaleX = -1f
        }
        // Back is routed to the view model instead of finishing the activity here.
        customBackBTN.setOnClickListener { viewModel.sendInitialCommand() }
        applyFiltersButton.setOnClickListener { viewModel.onSaveClicked() }

        textViewMakeValue.setOnClickListener { viewModel.onMakeClicked() }
        textViewModelValue.setOnClickListener { viewModel.onModelClicked() }
        textViewLeaseDurationValue.setOnClickListener { viewModel.onLeaseDurationClicked() }

        resetButton.setOnClickListener { viewModel.onResetClicked() }

        // Android calls these listeners on programmatic isChecked changes too, so the observers
        // below also feed toggles back into the view model.
        switchLowestMonthlyPayment.setOnCheckedChangeListener { _, isChecked -> viewModel.onLowestPaymentToggled(isChecked) }
        switchHighestMonthlyPayment.setOnCheckedChangeListener { _, isChecked -> viewModel.onHighestPaymentToggled(isChecked) }
        switchShortestLeaseDuration.setOnCheckedChangeListener { _, isChecked -> viewModel.onShortestDurationToggled(isChecked) }
        switchLongestLeaseDuration.setOnCheckedChangeListener { _, isChecked -> viewModel.onLongestDurationToggled(isChecked) }

        // The seek bar values are converted with toInt() before the view model sees them.
        rangeSeekBarMonthlyPayment.setOnRangeSeekbarChangeListener { minValue, maxValue -> viewModel.onRangeSelected(minValue.toInt(), maxValue.toInt()) }

        // Only true checks a switch, so a null value leaves it unchecked.
        viewModel.lowestPaymentSelected.observe(this) { switchLowestMonthlyPayment.isChecked = it == true }
        viewModel.highestPaymentSelected.observe(this) { switchHighestMonthlyPayment.isChecked = it == true }
        viewModel.shortestDurationSelected.observe(this) { switchShortestLeaseDuration.isChecked = it == true }
        viewModel.longestDurationSelected.observe(this) { switchLongestLeaseDuration.isChecked = it == true }

        viewModel.makeText.observe(this) { textViewMakeValue.text = it }
        viewModel.modelText.observe(this) { textViewModelValue.text = it }
        viewModel.leaseDurationText.observe(this) { textViewLeaseDurationValue.text = it }
        viewModel.monthlyPaymentText.observe(this) { textViewMonthlyPaymentValue.text = it }

        // Both start values are set first and then applied together. A null pair leaves the seek
        // bar untouched.
        viewModel.rangeValue.observe(this) {
            it?.let {
                rangeSeekBarMonthlyPayment.setMinStartValue(it.first.toFloat())
                rangeSeekBarMonthlyPayment.setMaxStartValue(it.second.toFloat())
                rangeSeekBarMonthlyPayment.apply()
            }
        }

        viewModel.listingCountText.observe(this) { textViewListingCount.text = it }

        // The count text and the loader swap visibility: true shows the loader and hides the
        // count, and false does the reverse.
        viewModel.loading.observe(this) {
            textViewListingCount.visibility = (it?.not()).toVisibility()
            dotsLoaderView.visibility = it.toVisibility()
        }

        // Without this extra, the view model keeps whatever filters it already holds.
        val customization = intent.getParcelableExtra<LeaseCarsFilters>("StartingCustomization")
        if (customization != null) {
            viewModel.setLeaseCarsFilters(customization)
        }
    }

    /**
     * Request codes that onActivityResult uses to tell the two pickers apart, so they must differ
     * from each other.
     */
    private companion object {
        const val PickCarSpecs = 1234
        const val PickDuration = 7392
    }
}
