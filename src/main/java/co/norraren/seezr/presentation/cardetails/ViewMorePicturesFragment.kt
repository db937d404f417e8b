/*
 * Page that offers more pictures. It shows the listing source text when the arguments give one. A
 * button click goes to the hosting activity through ViewMorePicturesListener, which
 * SaleCarsImageSliderActivity implements.
 */
package co.norraren.seezr.presentation.cardetails

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import co.norraren.seezr.R

class ViewMorePicturesFragment : Fragment() {

    private var sourceTextView: TextView? = null
    private var listingSource: String? = "" // initialize listing source to an empty string
    private var viewMorePicturesButton: Button? = null
    private lateinit var listener: ViewMorePicturesListener

    interface ViewMorePicturesListener {
        fun onViewMorePicturesClicked()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host does not implement
        // ViewMorePicturesListener, so the fragment must be placed in such an activity.
        listener = context as ViewMorePicturesListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val imageLink = arguments?.getString("imageLink")
        // Replaces the empty default with the argument, which is null when the key or the
        // arguments are missing.
        listingSource = arguments?.getString("listingSource")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = activity!!.layoutInflater.inflate(R.layout.fragment_view_more_pictures, container, false)

        // With a null source the text view keeps its layout text. An empty string is still set and
        // clears it.
        if (listingSource != null) {
            sourceTextView = view.findViewById(R.id.visitSourceListingTV)
            sourceTextView!!.text = listingSource
        }

        viewMorePicturesButton = view.findViewById(R.id.viewMorePicturesBTN)
        // listener is set in onAttach, which runs before onCreateView, so it is ready by the time
        // the button can be clicked.
        viewMorePicturesButton!!.setOnClickListener { listener.onViewMorePicturesClicked() }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
