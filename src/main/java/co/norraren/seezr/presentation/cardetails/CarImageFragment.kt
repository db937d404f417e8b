/*
 * Shows one car image as a slider page. The image link arrives in the "imageLink" argument and is
 * read in onCreate. When the fragment's view is built, Picasso loads the link into the ImageView,
 * fitted and center-cropped.
 */
package co.norraren.seezr.presentation.cardetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import co.norraren.seezr.R
import com.squareup.picasso.Picasso

class CarImageFragment : Fragment() {

    private var imageLink: String = ""
    private var imageView: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the arguments or the "imageLink" key are missing; ImageSliderAdapter sets this
        // key on every fragment it creates.
        imageLink = arguments?.getString("imageLink")!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = activity?.layoutInflater?.inflate(R.layout.fragment_car_image, container, false)
        imageView = view?.findViewById(R.id.carImageIV)
        Picasso.get()
                .load(imageLink)
                .fit()
                .centerCrop()
                .into(imageView)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
