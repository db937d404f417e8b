/*
 * Shows a lease car's images in a pager with dot indicators, starting at the tapped image.
 * onCreate reads the car from the intent, builds the pager adapter and keeps the dots in step
 * through a page-change callback. A tap on an image or on the back button closes the screen.
 */
package co.norraren.seezr.presentation.leasecars

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import co.norraren.seezr.R
import co.norraren.seezr.domain.models.responses.carlistings.LeaseCar
import co.norraren.seezr.presentation.base.BaseActivity
import co.norraren.seezr.presentation.cardetails.ImageSliderAdapter
import co.norraren.seezr.presentation.customviews.DotsController
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Full-screen image pager for one lease car, opened by [ImageSliderLauncher] with the car under
 * "LeaseCar" and the tapped image index under "Position".
 */
class LeaseCarsImageSliderActivity : BaseActivity<LeaseCarsViewModelBase>() {

    override val viewModel: LeaseCarsViewModelBase by viewModel()

    private val indicatorHelper = DotsController()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_car_images)

        findViewById<ImageView>(R.id.customBackBTN).setOnClickListener { finish() }

        // Without a car there is nothing to show.
        val leaseCar: LeaseCar = intent.getParcelableExtra("LeaseCar") ?: run {
            logger.error("Extra LeaseCar was null")
            finish()
            return
        }
        // Defaults to the first image when no Position is passed.
        val position = intent.getIntExtra("Position", 0)

        // A car with null imageUris leaves the pager empty and shows no dots.
        leaseCar.imageUris?.let { images ->
            val viewPager = findViewById<ViewPager2>(R.id.carImagesViewPager)
            viewPager.adapter = ImageSliderAdapter(itemClickListener = { finish() },
                    activity = this, imageLinks = images, isLimited = false, listingSource = null)
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    indicatorHelper.selectPage(position)
                }
            })
            findViewById<FrameLayout>(R.id.indicator_container).addView(indicatorHelper.inflateLayout(this))
            indicatorHelper.createDots(images.size)
            // The dots exist before this call, so the page-change callback it triggers can select
            // the matching dot.
            viewPager.setCurrentItem(position)
        }
    }
}
