/*
 * Feeds a ViewPager2 with one CarImageFragment per image link, passing each link in the fragment's
 * "imageLink" argument.
 */
package co.norraren.seezr.presentation.cardetails

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ImageSliderAdapter(val itemClickListener: (Int) -> Unit, activity: FragmentActivity, val imageLinks: List<String>, private val isLimited: Boolean, private val listingSource: String?) : FragmentStateAdapter(activity) {
    override fun getItemCount() = imageLinks.size

    override fun createFragment(position: Int): Fragment {

        // A new fragment is made for each position. FragmentStateAdapter can recreate it from
        // saved state, so the link is kept in its arguments and not in a field.
        val f = CarImageFragment()
        val args = Bundle()
        args.putString("imageLink", imageLinks[position])
        f.arguments = args

        return f
    }
}
