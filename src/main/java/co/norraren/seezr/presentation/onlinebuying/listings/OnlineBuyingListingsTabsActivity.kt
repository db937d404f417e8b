/*
 * Shows online-buying listings in two tabs, one fragment for each listing condition, with tab
 * titles taken from the view model and kept in step as the titles change. A second pager with a
 * dots indicator shows two fixed pages, each with an image that is mirrored by page and layout
 * direction. Listing counts are requested once at the end of onCreate with the ListingsSource
 * extra, and that same extra is passed to every tab fragment.
 */
package co.norraren.seezr.presentation.onlinebuying.listings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter

import co.norraren.seezr.R
import co.norraren.seezr.databinding.AbstractListingsBinding
import co.norraren.seezr.presentation.base.BaseActivity
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.utils.AppUtils

import com.google.android.material.tabs.TabLayoutMediator

import org.koin.androidx.viewmodel.ext.android.viewModel

class OnlineBuyingListingsTabsActivity : BaseActivity<ListingsViewModel>() {
    private lateinit var binding: AbstractListingsBinding
    override val viewModel: ListingsViewModel by viewModel()
    /**
     * Adapter for the second pager's two fixed pages.
     */
    private val pageAdapter = PageAdapter()

    override fun handleCommand(command: Command): Boolean {
        when (command) {
            is RetryEvent -> {
                // A retry moves the main pager to position 1, which is the USED tab.
                binding.pager.currentItem = 1
            }
            else -> return super.handleCommand(command)
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_online_buying)
        binding.setListings(viewModel)
        binding.lifecycleOwner = this
        binding.infoButton.setOnClickListener(FilterClickListener(this))
        viewModel.isLoading.observe(this, ButtonStateObserver(binding.infoButton))
        viewModel.topMargin.observe(this, FrameVisibilityObserver(binding.frameLayout))
        binding.frameLayout.layoutParams.height = 0
        binding.secondPager.adapter = pageAdapter
        binding.dotsIndicator.setViewPager(binding.secondPager)
        val source = intent.getStringExtra("ListingsSource")

        val pagerAdapter =
            object : FragmentStateAdapter(this) {
                // This count must stay equal to the number of ListingCondition values, because
                // each position indexes that enum directly.
                override fun getItemCount() = 2

                override fun createFragment(position: Int): Fragment {
                    // By declaration order, position 0 maps to NEW and position 1 maps to USED.
                    val condition = ListingCondition.values()[position]
                    val cautiousSource = source
                    return ListingsFragment().apply {
                        arguments = Bundle().apply {
                            // The condition is passed by enum name, e.g. "USED", alongside the
                            // source extra, which may be null.
                            putString("Condition", condition.name)
                            putString("Sources", cautiousSource)
                        }
                    }
                }
            }

        binding.pager.adapter = pagerAdapter
        // Titles may be missing when the mediator attaches; getOrNull leaves a tab blank instead
        // of throwing when the list has fewer than two entries.
        TabLayoutMediator(
            binding.tabLayout,
            binding.pager
        ) { tab, position ->
            tab.text = viewModel.titles.value?.getOrNull(position)
        }.attach()
        // Sets both tab titles on every change, which covers titles that arrive after the mediator
        // attaches.
        viewModel.titles.observe(this) {
            binding.tabLayout.getTabAt(0)?.text = it?.getOrNull(0)
            binding.tabLayout.getTabAt(1)?.text = it?.getOrNull(1)
        }

        viewModel.loadListingCounts(source)

    }

    private class PageAdapter : RecyclerView.Adapter<PageViewHolder>() {
        private val layoutIds = listOf(R.layout.first_filter_page, R.layout.second_filter_page)
        /**
         * The view type equals the position, so position 0 inflates the first filter page layout
         * and position 1 inflates the second.
         */
        override fun onCreateViewHolder(parent: ViewGroup, type: Int): PageViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(layoutIds[type], parent, false)
            return PageViewHolder(view)
        }

        override fun getItemCount(): Int {
            return 2
        }

        /**
         * Because each position has its own view type, a holder is only rebound at its own
         * position, so the one-way scaleX flip below never carries over to the other page.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

        override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
            val isRtl = AppUtils.isRtl()
            // Mirror the image horizontally depending on page and layout direction
            if ((position == 1 && !isRtl) || (position == 0 && isRtl)) {
                // In left-to-right layouts page 1 is flipped, and in right-to-left layouts page 0
                // is flipped.
                holder.imageView.scaleX = -1f
            }
        }
    }

    private class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both page layouts must contain a view with the id imageView.
         */
        val imageView: View = itemView.findViewById(R.id.imageView)
    }
}
