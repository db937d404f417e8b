/*
 * Shows the favorites list on the shared car listing screen, with sorting and the car count turned
 * off. Loading starts in onCreate, so it runs once per fragment instance rather than each time the
 * view is rebuilt. Once the view exists, the fragment tracks the screen view and fills the
 * empty-state message. It then shows or hides the empty view whenever the view model's empty flag
 * changes.
 */
package co.norraren.seezr.favorites

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import co.norraren.seezr.R
import co.norraren.seezr.listings.CarListingFragment
import co.norraren.seezr.presentation.utils.ViewBindingAdapters
import org.koin.androidx.viewmodel.ext.android.viewModel

class FavoritesFragment : CarListingFragment<FavoritesViewModel>() {
    override val layoutResId = R.layout.fragment_favorites

    override val viewModel by viewModel<FavoritesViewModel>()

    override val isSortingEnabled = false

    override val isCarCountEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before the view exists, so the view model's state fills in while the layout is
        // being created.
        viewModel.loadAdsAndCarsPage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        seezTracker.trackViewFavorites()

        val text: String = getString(R.string.favorites_empty_message)
        val spannable = SpannableString(text)
        spannable.setSpan(
            Typeface.BOLD, getString(R.string.favorites_empty_message).length,
            spannable.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The message text view sits inside the empty view, so it is looked up through that
        // container.
        requireView().findViewById<LinearLayout>(R.id.emptyView)
            .findViewById<TextView>(R.id.emptyFavoritesMessageTV)
            .setText(spannable, TextView.BufferType.SPANNABLE)
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is added again for the next view.
        viewModel.empty.observe(viewLifecycleOwner) { ViewBindingAdapters.setVisibleOrGone(view.findViewById(R.id.emptyView), it) }
    }
}
