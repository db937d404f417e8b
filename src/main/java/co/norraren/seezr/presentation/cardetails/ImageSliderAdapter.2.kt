/*
 * Gives ViewPager2 one fragment per car image, passing each link as the "imageLink" argument.
 * Unless isLimited, the pager shows at most four pages, and the last one becomes a
 * view-more-pictures page that also carries listingSource. Each bound page sends clicks to
 * itemClickListener with its position.
 */
package co.norraren.seezr.presentation.cardetails

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import kotlin.math.min

class ImageSliderAdapter(
    val itemClickListener: (position: Int) -> Unit,
    activity: AppCompatActivity,
    private val imageLinks: List<String>,
    private val isLimited: Boolean,
    private val listingSource: String? = null
) : FragmentStateAdapter(activity) {

    override fun createFragment(position: Int): Fragment {
        // Example: seven images, not limited, gives itemCount 4. Positions 0 to 2 are plain images
        // and position 3 is the view-more page with imageLinks[3]. A single image never gets that
        // page.
        val shouldShowViewMorePictures = !isLimited && position == itemCount - 1 && imageLinks.size > 1
        return if (!shouldShowViewMorePictures) {
            val imageLink = imageLinks[position]
            val fragment = CarImageFragment()
            val bundle = Bundle()
            bundle.putString("imageLink", imageLink)
            fragment.arguments = bundle
            fragment
        } else {
            val imageLink = imageLinks[position]
            val fragment = ViewMorePicturesFragment()
            val bundle = Bundle()
            bundle.putString("imageLink", imageLink)
            bundle.putString("listingSource", listingSource)
            fragment.arguments = bundle
            fragment
        }
    }

    override fun getItemCount(): Int {
        return if (isLimited) imageLinks.size else min(imageLinks.size, 4)
    }

    override fun onBindViewHolder(
        holder: FragmentViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Calls the two-argument bind so the normal fragment handling still runs, then sets the
        // click listener.
        onBindViewHolder(holder, position)
        holder.itemView.setOnClickListener { itemClickListener(position) }
    }
}
