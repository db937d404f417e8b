/*
 * Runs a car valuation screen: the user picks a car through a specs picker or a camera photo, then
 * steps the year and mileage to see market estimates, a depreciation-based resale value, a listing
 * count and a shareable link. Picked specs land in carSpecs through onActivityResult, whether they
 * come from a launched activity or the view model's image prediction. Each change of car, year or
 * mileage re-reads the year from carYearTV and the mileage from carMileageTV, then asks the view
 * model for new data. LiveData observers write the answers back into the views, so the on-screen
 * text is the state that every request is built from.
 */
package co.norraren.seezr.presentation.carvaluation

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import co.norraren.seezr.R
import co.norraren.seezr.search.CreateSearchParams
import co.norraren.seezr.databinding.CarValuationBinding
import co.norraren.seezr.domain.models.CarSpecs
import co.norraren.seezr.domain.models.requests.CarsListingParameters
import co.norraren.seezr.domain.models.responses.carvaluation.CarDepreciation
import co.norraren.seezr.presentation.base.BaseFragment2
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.base.HomeNavigationCommand
import co.norraren.seezr.presentation.base.OpenCarSpecsPicker
import co.norraren.seezr.presentation.carspecs.CarSpecsActivity
import co.norraren.seezr.presentation.carspecspicker.CarSpecsPickerActivity
import co.norraren.seezr.presentation.customviews.AppGridAdapter
import co.norraren.seezr.presentation.customviews.CustomTypefaceSpan
import co.norraren.seezr.presentation.customviews.DotsController
import co.norraren.seezr.presentation.searchcars.searchresults.SearchResultsActivity
import co.norraren.seezr.presentation.utils.AppUtils
import co.norraren.seezr.presentation.utils.ShareConfig
import ae.belvatro.libraryuaepass.network.openAppSettings
import ae.belvatro.libraryuaepass.network.toIntValue
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.fragment_car_valuation.*
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.io.File
import java.util.Calendar
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Screen state lives in the fields below and in the text of carYearTV and carMileageTV. Most
 * methods look views up with view!!, so they must run only while the fragment's view exists.
 */
class CarValuationFragment : BaseFragment2<CarValuationViewModel2>() {

    override val viewModel by lazy {
        this.getViewModel<CarValuationViewModel2>()
    }
    /**
     * This is the reference year for the year bounds and for the depreciation filter, and
     * updateFromParams can overwrite it.
     */
    var currentYear =
        Calendar.getInstance().get(Calendar.YEAR)
    /**
     * This is the first year whose resale value is shown. It sits one past currentYear, so it is
     * the first key that updateResaleValue keeps.
     */
    var selectedYear = currentYear+1
    lateinit var yearButtonElements: Array<Button>
    private lateinit var binding: CarValuationBinding
    lateinit var sharingBottomSheet: BottomSheetBehavior<LinearLayout>
    private var mileageText: String? = null
    private var valuationCount = 0
    var depreciationValuesMap: Map<Int, Int>? = null
    var carSpecs = CarSpecs()
    /**
     * Wires the listeners and observers, then fills in the default year and mileage. No request is
     * sent until a car is picked.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showMeBTN.setOnClickListener(SearchClickListener(this))

        seezCarIV.setOnClickListener(CameraButtonClickListener(this))

        pager.adapter = ValuationPagerAdapter(this)

        //Set up the number of pages to keep around
        pager.offscreenPageLimit = 2

        //Register a callback to know when the view has moved
        pager.registerOnPageChangeCallback(
            CarMakePageChangeCallback(this)
        )

        //Inflate the indicator dots and add it to the UI
        indicator_container.addView(pageIndicator.inflateLayout(context!!))

        pageIndicator.createDots(2)

        shareValuationBTN.setOnClickListener(SubmitValuationClickListener(this))

        // The latest year that can be picked is last year, and that is also the year shown at the
        // start.
        maxYear = currentYear - 1
        carYearTV.text = maxYear.toString()
        // Starts the mileage from yearlyDurations for the default year. A missing entry gives 0,
        // which shows as "All".
        setMileageText(ShareConfig.yearlyDurations[carYearTV.text.toIntValue()] ?: 0)
        // The first argument of each listener picks the action: 0 and 1 raise and lower the
        // mileage, and 2 and 3 raise and lower the year.
        increaseMileageLayout.setOnClickListener(CarValuationClickListener(0, this))
        decreaseMileageLayout.setOnClickListener(CarValuationClickListener(1, this))
        increaseYearLayout.setOnClickListener(CarValuationClickListener(2, this))
        decreaseYearLayout.setOnClickListener(CarValuationClickListener(3, this))

        carYearTV.addTextChangedListener(YearTextWatcher(this))

        viewModel.deepLink.observe(viewLifecycleOwner, Observer { link ->
            // Show the sharing bottom sheet
            showSharingSheet(link)
        })

        viewModel.listingsCount.observe(viewLifecycleOwner, Observer { listingsCount ->
            updateShowMeButton(listingsCount)
        })

        // A car predicted from a photo is fed into onActivityResult under code 1289 with
        // RESULT_OK. It then takes the same path as a car returned by CarSpecsActivity.
        viewModel.specs.observe(viewLifecycleOwner, Observer { specs ->
            if (specs != null) {
                seezTracker.trackSeezCar(true, null, specs.carMake?.name, specs.carModel?.name, specs.carSubmodel?.name)
                val intentWrapper = Intent()
                intentWrapper.putExtra("selected_car_specs", specs)

                onActivityResult(1289, Activity.RESULT_OK, intentWrapper)
            }
        })

        viewModel.analysisResult.observe(viewLifecycleOwner, Observer { response ->
            openSearchResults(response?.result?.id)
        })

        // Start observing the chart data after a short delay
        Handler(Looper.getMainLooper()).postDelayed({
            viewModel.depreciation.observe(
                viewLifecycleOwner,
                CarDepreciationObserver(this)
            )
            viewModel.marketEstimate.observe(
                viewLifecycleOwner,
                MarketEstimateObserver(this)
            )
        }, 50)
    }


    /**
     * The binding inflates the layout and exposes viewModel to it, and the synthetic view
     * properties used elsewhere resolve against the root returned here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_car_valuation,
            container,
            false
        )
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this

        return binding.root
    }

    /**
     * Both commands start an activity for a result, and onActivityResult handles both request
     * codes in the same branch.
     */
    override fun onViewModelCommand(command: Command) {
        when (command) {
            is HomeNavigationCommand -> {
                startActivityForResult(
                    Intent(activity, CarSpecsActivity::class.java),
                    1289
                )
            }
            is OpenCarSpecsPicker -> {
                val intent = Intent(activity, CarSpecsPickerActivity::class.java)
                    .putExtra("car_specs", command.request)
                startActivityForResult(intent, 1234)
            }
        }
    }

    /**
     * There are two pages, matching createDots(2): position 1 holds the model selection layout,
     * and any other position holds the make selection layout.
     */
    inner class ValuationPagerAdapter(hostFragment: Fragment): FragmentStateAdapter(hostFragment.childFragmentManager, hostFragment.lifecycle) {
        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                1 -> LayoutFragment.newInstance(R.layout.make_series_modelselection_layout)
                else -> LayoutFragment.newInstance(R.layout.make_series_makeselection_layout)
            }
        }
    }

    /**
     * A count of 0 dims the button to 30% opacity, shows the no-listings text and disables it. Any
     * other count restores it.
     */
    private fun updateShowMeButton(listingsCount: String?) {
        valuationCount = listingsCount.toIntValue()
        if (valuationCount == 0) {
            showMeBTN.alpha = 0.3f
            showMeBTN.text = getString(R.string.no_listings)
            showMeBTN.isEnabled = false
        } else {
            showMeBTN.alpha = 1f
            showMeBTN.text = getString(R.string.see_all)
            showMeBTN.isEnabled = true
        }
    }

    var manualYear = false

    /**
     * Pairs each year with the depreciation value at the same index, and zip stops at the shorter
     * list. Only years after currentYear are kept. If currentYear is Y, the entries for Y and Y+1
     * become a map holding Y+1 only. A null input is treated as an empty CarDepreciation, and a
     * missing selectedYear entry shows an empty value.
     */
    fun updateResaleValue(carDepreciation: CarDepreciation?) {
        val carDePerc = carDepreciation ?: CarDepreciation()
        val depreciationObject = carDePerc.year.zip(carDePerc.depreciation).toMap()
        // Only add values above the year to the map
        val valuationYearValue = mutableMapOf<Int, Int>()
        depreciationObject.forEach {
            if (it.key > currentYear) {
                valuationYearValue[it.key] = it.value
            }
        }

        // The filtered map is kept so that other code, such as the year button listeners, can read
        // values for other years.
        depreciationValuesMap = valuationYearValue
        // Update the resale value on the default content
        resaleValueTV.text = getString(
            R.string.in_one_year,
            valuationYearValue[selectedYear]?.let { numberFormat.format(it) } ?: ""
        )
        resaleValueCurrencyTV.text = preferences.getString("prefs_app_currency", null)
    }

    /**
     * Labels five buttons with selectedYear through selectedYear+4. The first button ends fully
     * opaque and the rest at half opacity, which marks the first as the selected one.
     * onActivityResult calls this only before the first car has been picked.
     */
    fun setupYearButtons() {
        val year1BTN = view!!.findViewById<Button>(R.id.year1BTN)
        val year2BTN = view!!.findViewById<Button>(R.id.year2BTN)
        val year3BTN = view!!.findViewById<Button>(R.id.year3BTN)
        val year4BTN = view!!.findViewById<Button>(R.id.year4BTN)
        val year5BTN = view!!.findViewById<Button>(R.id.year5BTN)
        yearButtonElements = arrayOf(year1BTN, year2BTN, year3BTN, year4BTN, year5BTN)
        resaleValueHintYearTV.text = selectedYear.toString()

        for (i in yearButtonElements.indices) {
            yearButtonElements[i].alpha = 0.5f
            yearButtonElements[0].alpha = 1f
            yearButtonElements[i].text = (selectedYear + i).toString()
            yearButtonElements[i].setOnClickListener(YearButtonClickListener(this, i))
        }
    }

    private var maxYear = 0
    var selectedMileage = 0

    /**
     * Moves the mileage by step within 0..max_mileage. For example, 10000 plus a step of 5000
     * gives 15000 if that is within the limit. A move past either bound disables that direction
     * and leaves the text as it is. Both estimates are requested again in either case.
     */
    fun changeMileage(step: Int, increase: Boolean) {
        val mileage = readMileage()
        if (increase) {
            val maxMileage = resources.getInteger(R.integer.max_mileage)
            val newMileage = mileage + step
            if (newMileage < 0 || maxMileage < newMileage) {
                increaseMileageLayout.isEnabled = false
            } else {
                decreaseMileageLayout.isEnabled = true
                setMileageText(newMileage)
            }
        } else {
            val maxMileage = resources.getInteger(R.integer.max_mileage)
            val newMileage = mileage - step
            if (newMileage < 0 || maxMileage < newMileage) {
                decreaseMileageLayout.isEnabled = false
            } else {
                increaseMileageLayout.isEnabled = true
                setMileageText(newMileage)
            }
        }
        requestValuationList()
        requestValuation()
    }

    /**
     * Moves the year by one within currentYear-39..maxYear, the same bound-and-disable pattern as
     * changeMileage. Setting carYearTV also fires YearTextWatcher.
     */
    fun changeYear(increase: Boolean) {
        val year = carYearTV.text.toIntValue()
        // Selectable years range from 39 years back up to the latest allowed year
        if (increase) {
            val newYear = year + 1
            if (currentYear - 39 > newYear || maxYear < newYear) {
                increaseYearLayout.isEnabled = false
            } else {
                decreaseYearLayout.isEnabled = true
                carYearTV.text = newYear.toString()
            }
        } else {
            val newYear = year - 1
            if (currentYear - 39 > newYear || maxYear < newYear) {
                decreaseYearLayout.isEnabled = false
            } else {
                increaseYearLayout.isEnabled = true
                carYearTV.text = newYear.toString()
            }
        }
        // Unless manualYear is set, changing the year resets mileage to that year's yearlyDurations
        // value.
        if (!manualYear) {
            setMileageText(ShareConfig.yearlyDurations[carYearTV.text.toIntValue()] ?: 0)
        }
        requestValuationList()
        requestValuation()
    }

    /**
     * The last argument is passed as the string "True", not as a Boolean.
     */
    private fun requestValuation() {
        // A new car, year or mileage makes the link shared before stale; Share fetches the new one.
        sharingText = null
        // Ids are null until a car is picked. Year and mileage come from the views, so those must
        // be updated before this call.
        viewModel.fetchDepreciation(
            carSpecs.carMake?.id, carSpecs.carModel?.id, carSpecs.carSubmodel?.id,
            carYearTV.text.toIntValue(), readMileage(), null, null, "True"
        )
    }

    private fun requestValuationList() {
        viewModel.fetchMarketEstimate(
            carSpecs.carMake?.id,
            carSpecs.carModel?.id,
            carSpecs.carSubmodel?.id,
            carYearTV.text.toIntValue(),
            readMileage()
        )
    }

    var shareEnabled = false

    /**
     * Reverses setMileageText: "All" reads back as 0, and any other text is parsed with
     * numberFormat. For example, setMileageText(0) shows "All", and this then returns 0.
     */
    fun readMileage(): Int {
        val carMileageTV = view!!.findViewById<TextView>(R.id.carMileageTV)
        val mileage = carMileageTV.text.toString()
        if (mileage == "All") {
            return 0
        } else {
            return numberFormat.parse(mileage).toInt()
        }
    }

    /**
     * Any value of 0 or below shows as "All" instead of a number.
     */
    private fun setMileageText(newMileage: Int) {
        val carMileageTV = view!!.findViewById<TextView>(R.id.carMileageTV)
        val mileageText: String
        if (newMileage > 0) {
            mileageText = numberFormat.format(newMileage)
        } else {
            mileageText = "All"
        }

        carMileageTV.text = mileageText
    }

    var sharingText: String? = null
    /**
     * Stores the link as sharingText and fills a three-column grid with every app that accepts
     * ACTION_SEND text/plain. Each time it is called, it flips the sheet between expanded and
     * collapsed.
     */
    fun showSharingSheet(affLink: String?) {
        sharingText = affLink
        sharingBottomSheet = BottomSheetBehavior.from(custom_sharing_bottom_sheet)

        val myIntent = Intent(Intent.ACTION_SEND)
        myIntent.type = "text/plain"
        val activities = context?.packageManager?.queryIntentActivities(myIntent, 0)
        val list = mutableListOf<AppGridAdapter.AppItem>()

        if (activities != null) {
            // Each item carries the app label, a key made by lowercasing the label and turning
            // spaces into underscores ("My App" becomes "my_app"), the package name and the icon.
            activities.forEach {
                list.add(
                    AppGridAdapter.AppItem(
                        it.loadLabel(context?.packageManager).toString(),
                        it.loadLabel(context?.packageManager).toString().toLowerCase()
                            .replace(" ", "_"),
                        it.activityInfo.packageName,
                        it.loadIcon(context?.packageManager)
                    )
                )
            }
            val adapter = AppGridAdapter(list, ShareAppItemAction(this, myIntent))
            sharingItemsRecycler.layoutManager = GridLayoutManager(context, 3)
            sharingItemsRecycler.adapter = adapter

            closeSharingSheetBTN.setOnClickListener(ShowStepClickListener(this))
        }


        if (sharingBottomSheet.state == BottomSheetBehavior.STATE_EXPANDED) {
            sharingBottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            sharingBottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Only the make, model and submodel ids go into the search parameters. Year and mileage are
     * not passed.
     */
    private fun openSearchResults(resultId: String?) {
        val params = CarsListingParameters(
            carSpecs.carMake?.id,
            carSpecs.carModel?.id,
            carSpecs.carSubmodel?.id
        )

        startActivity(
            SearchResultsActivity.createIntent(
                activity!!,
                resultId,
                params
            )
        )
    }

    /**
     * Code 364 is the camera result, carrying a picture file to send for prediction. Codes 1289
     * and 1234 carry picked CarSpecs. A result under 1289 can also come from the specs observer in
     * onViewCreated.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 364) {
            if (data == null) {
                // no-op
            } else {
                try {
                    // If the extra is missing, an exception comes from here. When it is a
                    // NullPointerException, the catch below shows a dialog and nothing is sent.
                    val imageFile = data.extras?.get("SEEZ_CAR_PICTURE_FILE_EXTRA") as File
                    val map = mutableMapOf<String, RequestBody>()

                    // Wrap the image file as a multipart request part
                    val requestBody = imageFile.asRequestBody("image/jpeg".toMediaTypeOrNull())
                    // The map key puts the file name inside the part name, so the part is sent as
                    // field img with that file name. The value is the file's bytes, typed as
                    // image/jpeg.
                    map["img\"; filename=\"${imageFile.name}"] = requestBody

                    viewModel.predictCarFromImage(map)
                } catch (e: NullPointerException) {
                    AlertDialog.Builder(context)
                        .setTitle(R.string.no_image_error_title)
                        .setMessage(R.string.no_image_error_message)
                        .setPositiveButton(R.string.OK, null)
                        .show()
                }
            }
        } else if (requestCode == 1289 || requestCode == 1234) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val specs = data.getParcelableExtra<CarSpecs>("selected_car_specs")
                    if (specs != null) {
                        carSpecs = specs
                        // The year buttons are built once, on the first car picked, and
                        // shareEnabled then keeps later picks from rebuilding them.
                        if (!shareEnabled) setupYearButtons()
                        shareEnabled = true
                        viewModel.loadSearchParams(CreateSearchParams(carSpecs))

                        // The car name is placed into the looking_to_buy string, with the model
                        // added when it is present, and always ends with a space.
                        lookingToBuyPart1TV.setText(SpannableString(
                            getString(
                                R.string.looking_to_buy,
                                if (carSpecs.carModel?.name == null) "${carSpecs.carMake?.name} " else "${carSpecs.carMake?.name} ${carSpecs.carModel?.name} "
                            )
                        ).apply {
                            // The bold span starts at a fixed offset of 17, or 16 in right-to-left
                            // layouts, and ends at length - 1. That keeps the trailing space after
                            // the car name out of the bold span.
                            var startIndex = 17
                            if (AppUtils.isRtl()) startIndex = 16
                            setSpan(
                                CustomTypefaceSpan(
                                    "", ResourcesCompat.getFont(
                                        requireContext(),
                                        R.font.tt_commons_bold
                                    )!!
                                ),
                                startIndex,
                                length - 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }, TextView.BufferType.SPANNABLE)

                        // A new car triggers the market estimate, the listing count and the
                        // depreciation request, all built from the year and mileage already on
                        // screen.
                        requestValuationList()
                        viewModel.fetchListingsCount(
                            carSpecs.carMake?.id,
                            carSpecs.carModel?.id,
                            carSpecs.carSubmodel?.id,
                            null,
                            null,
                            readMileage(),
                            null,
                            carYearTV.text.toIntValue(),
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null
                        )

                        requestValuation()

                        seezTracker.trackPriceCheck(
                            body = null,
                            make = carSpecs.carMake?.name,
                            model = carSpecs.carModel?.name,
                            submodel = carSpecs.carSubmodel?.name,
                            year = carYearTV.text.toIntValue(),
                            mileage = readMileage()
                        )
                    }
                }
            }
        }
    }

    /**
     * Request code 108 is the camera permission. If it is granted, the camera screen opens under
     * 364. An empty grantResults array does nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == 108) {
            if (grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(
                        Intent(context, SeezCarCameraActivity::class.java),
                        364
                    )
                } else {
                    val actView = (context as Activity).findViewById<View>(android.R.id.content)
                    val snackbar = Snackbar.make(
                        actView,
                        actView.resources.getText(R.string.no_camera_access),
                        Snackbar.LENGTH_LONG
                    )
                    // The Settings action asks for the permission again while the system still
                    // allows a rationale. Otherwise it opens the app's settings page, where the
                    // permission can be granted by hand.
                    snackbar.setAction(R.string.settings) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                activity!!,
                                Manifest.permission.CAMERA
                            )
                        ) {
                            requestPermissions(
                                arrayOf(Manifest.permission.CAMERA),
                                108
                            )
                        } else {
                            context!!.openAppSettings()
                        }
                    }
                    snackbar.show()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Does nothing unless the fragment is resumed. A given year replaces currentYear as well as
     * the shown year, which moves the bounds in changeYear and the filter in updateResaleValue.
     * Mileage is set only when present, but carSpecs is always replaced. No valuation request is
     * sent here.
     */
    fun updateFromParams(params: ValuationParams) {
        if (!isResumed) return

        val tYear = params.year
        val tMileage = params.mileage

        if (tYear != null) {
            currentYear = tYear.toIntValue()
            carYearTV.text = currentYear.toString()
        }
        if (tMileage != null) {
            mileageText = tMileage
            setMileageText(tMileage.toIntValue())
        }

        carSpecs = params.carSpecs
        viewModel.loadSearchParams(CreateSearchParams(carSpecs))
    }
    /**
     * The field initializer runs at construction, so the indicator already exists when
     * onViewCreated uses it.
     */
    val pageIndicator = DotsController()
}
