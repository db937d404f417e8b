/*
 * Hosts a pager with favorites, search history and purchases tabs, plus a TabSwitcher that reports
 * the visible page to MyCarsViewModel. The view model is fetched lazily from Koin, scoped to this
 * fragment. When the view model sends ShowDeletionConfirmationDialog, the fragment shows
 * ClearAllDialogFragment with itself as target. Confirming the dialog calls onConfirm, which asks
 * the view model to clear the data for the selected tab. ResetCommand opens ProfileActivity.
 */
package co.norraren.seezr.presentation.mycars

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.Observer
import co.norraren.seezr.R
import co.norraren.seezr.databinding.MyCarsBaseBinding
import co.norraren.seezr.favorites.FavoritesFragment
import co.norraren.seezr.purchases.PurchasedCarsFragment
import co.norraren.seezr.presentation.error.SearchHistoryFragment
import co.norraren.seezr.presentation.base.BaseFragment2
import co.norraren.seezr.presentation.base.Command
import co.norraren.seezr.presentation.base.ResetCommand
import co.norraren.seezr.presentation.base.ShowDeletionConfirmationDialog
import co.norraren.seezr.presentation.profile.ProfileActivity
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MyCarsFragment : BaseFragment2<MyCarsViewModel>(), ClearAllDialogFragment.Listener {
    /**
     * Resolved on first access through Koin, with this fragment as the ViewModelStoreOwner.
     */
    private val viewModelLazy by lazy(ViewModelInitializer(this))

    /**
     * Every read goes through the lazy delegate, so the first access, here the binding assignment
     * in onCreateView, creates the view model.
     */
    override val viewModel get() = viewModelLazy

    /**
     * Called back by ClearAllDialogFragment when its positive button is tapped.
     */
    override fun onConfirm() {
        viewModel.clearAll()
    }

    private lateinit var binding: MyCarsBaseBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_cars, container, false)
        binding.viewModel = viewModel
        // Setting the lifecycle owner lets LiveData bound in the layout, such as loading, update
        // the views.
        binding.lifecycleOwner = this

        val viewPager = binding.viewPager
        // The order of these tabs fixes the page indices: 0 favorites, 1 search history, 2
        // purchases. The view model's selectedTab and selectTab rely on these indices.
        FragmentPagerItems.with(context)
            .add(R.string.tab_favorites, FavoritesFragment::class.java)
            .add(R.string.tab_search_history, SearchHistoryFragment::class.java)
            .add("Purchases", PurchasedCarsFragment::class.java)
            .create()
            .also {
                viewPager.adapter = FragmentPagerItemAdapter(
                    childFragmentManager,
                    it
                )
            }

        // Observing with viewLifecycleOwner ties the subscription to this view, so it is dropped
        // on view destruction and made again in the next onCreateView.
        binding.tabSwitcher.selectedTab.observe(viewLifecycleOwner, SelectedTabObserver(this))
        // This is TabSwitcher's override, which also installs the page listener that feeds
        // selectedTab.
        binding.tabSwitcher.setViewPager(viewPager)

        return binding.root
    }

    override fun onViewModelCommand(command: Command) {
        when (command) {
            is ResetCommand -> {
                startActivity(Intent(context, ProfileActivity::class.java))
            }
            is ShowDeletionConfirmationDialog -> {
                val message = command.message
                val dialog = ClearAllDialogFragment()
                val bundle = Bundle()
                // The key must match the one ClearAllDialogFragment reads, or its onCreateDialog
                // throws.
                bundle.putString("DialogMessage", message)
                dialog.arguments = bundle
                // The target is how the dialog finds the Listener to call onConfirm on.
                dialog.setTargetFragment(this, 0)
                dialog.show(fragmentManager!!, ClearAllDialogFragment::class.java.simpleName)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun releaseViews() {
    }

    /**
     * Function object passed to lazy; it asks Koin for MyCarsViewModel with no qualifier or
     * parameters, scoped to the given owner's ViewModelStore.
     */
    private class ViewModelInitializer(
        private val owner: ViewModelStoreOwner
    ) : () -> MyCarsViewModel {
        override fun invoke(): MyCarsViewModel {
            return owner.getViewModel(null, null, MyCarsViewModel::class, null)
        }
    }

    private class SelectedTabObserver(
        private val fragment: MyCarsFragment
    ) : Observer<Int> {
        /**
         * Null values are skipped; each index is forwarded so clearAll and showEmptyMessage know
         * which list is meant.
         */
        override fun onChanged(tab: Int?) {
            tab?.let {
                fragment.viewModel.setSelectedTab(it)
            }
        }
    }

    fun selectTab(index: Int) {
        // Does nothing unless the fragment is resumed; a resumed fragment has passed onCreateView,
        // so binding is set by then.
        if (!isResumed)
            return

        binding.viewPager.currentItem = index
    }
}
