/*
 * Hosts the onboarding slides in a ViewPager2, with one fragment per OnboardingPage value, and
 * keeps a three-dot indicator in step with the middle pages. The page callback shows the indicator
 * only on positions 1 to 3 and stores the scrolled position in currentPage.
 * OnboardingSignInListener reads currentPage when the skip hint starts an anonymous Firebase
 * sign-in.
 */
package co.norraren.seezr.presentation.onboarding

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import co.norraren.seezr.R
import co.norraren.seezr.presentation.base.BaseActivity
import co.norraren.seezr.presentation.customviews.DotsController
import kotlinx.android.synthetic.main.activity_onboarding.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingActivity : BaseActivity<OnboardingActivityViewModel>() {

    private val indicatorView = DotsController()
    /**
     * Written on every scroll event and read by OnboardingSignInListener as the tracked product
     * value; starts at 0.
     */
    internal var currentPage = 0

    override val viewModel: OnboardingActivityViewModel by viewModel()

    companion object {
        const val START_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_onboarding)

        viewPager.adapter = OnboardingPagerAdapter(this)

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Pages 1 to 3 map onto dots 0 to 2, so position 2 highlights dot 1; the first and
                // last pages have no dot.
                if (position in 1..3) {
                    indicatorView.selectPage(position - 1)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // ViewPager2 reports the leftmost visible page while scrolling, so on a forward
                // swipe currentPage keeps the old index until the new page settles.
                this@OnboardingActivity.currentPage = position
                if (position !in (1..3))
                    indicator_container.visibility = View.GONE
                else
                    indicator_container.visibility = View.VISIBLE
            }
        })

        indicator_container.addView(indicatorView.inflateLayout(this))
        // Three dots match the 1..3 range checked in the page callback; changing one without the
        // other puts the indicator out of step.
        indicatorView.createDots(3)

        skipHintTV.setOnClickListener {
            firebaseAuth.signInAnonymously().addOnCompleteListener(OnboardingSignInListener<Any>(this))
        }
    }

    inner class OnboardingPagerAdapter(activity: AppCompatActivity): FragmentStateAdapter(activity) {

        override fun getItemCount(): Int = OnboardingFragment.OnboardingPage.values().size

        override fun createFragment(position: Int): Fragment {

            val page = OnboardingFragment.OnboardingPage.values()[position]
            val fragment = OnboardingFragment()
            val bundle = Bundle()
            bundle.putString("page", page.name)
            fragment.arguments = bundle

            return fragment
        }
    }
}
