/*
 * Full-screen image slider for a sale car. newIntent packs the car, the source screen name, the
 * allowed image count and the start position as extras. onCreate reads them back, builds an
 * ImageSliderAdapter over the car's image links, ties the ViewPager2 to a DotsController indicator
 * and jumps to the start page. If the car extra is missing, the activity logs an error and closes.
 * onViewMorePicturesClicked, called through ViewMorePicturesFragment's listener, tracks the event
 * and opens SaleCarsBrowserActivity.
 */
package co.norraren.seezr.presentation.cardetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import co.norraren.seezr.R
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar
import co.norraren.seezr.presentation.base.BaseActivity
import co.norraren.seezr.presentation.customviews.DotsController
import org.koin.androidx.viewmodel.ext.android.viewModel

class SaleCarsImageSliderActivity : BaseActivity<SaleCarsViewModel>(), ViewMorePicturesFragment.ViewMorePicturesListener {

    override val viewModel get() = imageSliderViewModel

    private val imageSliderViewModel: SaleCarsViewModel by viewModel()
    /**
     * Draws the page dots. Their count comes from the allowed-images extra, not from the number of
     * image links.
     */
    private val indicatorHelper = DotsController()

    companion object {
        const val EXTRAKEY_ALLOWED_IMAGES_COUNT = "AllowedCarImagesCount"
        const val EXTRAKEY_SELECTED_IMAGE_POSITION = "position"

        // The keys here must match the ones read in onCreate; "SaleCar" and
        // "ComingFromWhichScreen" are literals in both places. A null allowedCarImagesCount is
        // stored as a null Integer, which getInt reads as 0, so createDots then receives 0.
        fun newIntent(activity: Activity, saleCar: SaleCar, previousScreen: String, allowedCarImagesCount: Int?, carImagePosition: Int): Intent {
            return Intent(activity, SaleCarsImageSliderActivity::class.java)
                    .putExtra("SaleCar", saleCar)
                    .putExtra("ComingFromWhichScreen", previousScreen)
                    .putExtra(EXTRAKEY_ALLOWED_IMAGES_COUNT, allowedCarImagesCount)
                    .putExtra(EXTRAKEY_SELECTED_IMAGE_POSITION, carImagePosition)
        }
    }

    /**
     * Set in onCreate only once the car extra is present; onViewMorePicturesClicked depends on
     * both being set.
     */
    private lateinit var carDetails: SaleCar
    private lateinit var comingFromWhichScreen: String

    override fun onViewMorePicturesClicked() {
        seezTracker.trackViewCarSource(carDetails, comingFromWhichScreen, true)
        // Hands the same car to the browser under the "sale_car" key.
        val newIntent = Intent(this, SaleCarsBrowserActivity::class.java)
                .putExtra("sale_car", carDetails)

        startActivity(newIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_car_images)

        val backButton = findViewById<ImageView>(R.id.customBackBTN)

        backButton.setOnClickListener {
            finish()
        }

        val extras = intent.extras
        val carDetails: SaleCar? = intent?.getParcelableExtra("SaleCar")

        // Without a car there is nothing to show, so the activity logs and finishes. The return
        // stops setup, so the lateinit fields stay unset.
        if (carDetails == null) {
            logger.error("Extra car_details_bulk was null")
            finish()
            return
        }

        // extras is non-null here, because the car was read from that bundle.
        extras?.let {
            this.carDetails = carDetails
            comingFromWhichScreen = it.getString("ComingFromWhichScreen", "")
            val carImagesCount = it.getInt(EXTRAKEY_ALLOWED_IMAGES_COUNT)
            // Falls back to the first page when no position extra was given.
            val selectedImagePosition = it.getInt(EXTRAKEY_SELECTED_IMAGE_POSITION, 0)
            // A car with null imageUris gets no adapter and no indicator.
            carDetails.imageUris?.let { images ->
                val imageSliderAdapter = ImageSliderAdapter(itemClickListener = { finish() },
                        activity = this, imageLinks = images, isLimited = carDetails.allow_show_images, listingSource = carDetails.source?.source_name)

                val viewPager = findViewById<ViewPager2>(R.id.carImagesViewPager)
                val indicatorHolder = findViewById<FrameLayout>(R.id.indicator_container)

                viewPager.adapter = imageSliderAdapter
                // Registered before setCurrentItem, so a jump to another page also updates the
                // dots.
                viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        indicatorHelper.selectPage(position)
                    }
                })
                indicatorHolder.addView(indicatorHelper.inflateLayout(this))
                indicatorHelper.createDots(carImagesCount)

                viewPager.setCurrentItem(selectedImagePosition)

            }
        }
    }
}
