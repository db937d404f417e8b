/*
 * Shows a fragment whose whole view is one layout picked at creation time. newInstance stores the
 * layout id in the arguments bundle, onCreate reads it back into layoutResId, and onCreateView
 * inflates it without attaching it to the container.
 */
package co.norraren.seezr.presentation.carvaluation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Generic fragment that inflates the layout given by the supplied layoutResId.
 */
class LayoutFragment : Fragment() {
    private var layoutResId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment must be built through newInstance; with no arguments bundle at all, the !!
        // throws a NullPointerException before this message is reached.
        if (arguments?.containsKey(LAYOUT_RES_ID)!!) {
            layoutResId = arguments?.getInt(LAYOUT_RES_ID)!!
        } else {
            throw RuntimeException("Fragment must contain a $LAYOUT_RES_ID argument!")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return activity?.layoutInflater?.inflate(layoutResId, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        private const val LAYOUT_RES_ID = "layoutResId"

        @JvmStatic
        fun newInstance(layoutResId: Int): LayoutFragment = LayoutFragment().apply {
            // Fragment arguments are restored when the system recreates the fragment, so the
            // layout id survives recreation.
            arguments = Bundle().also { it.putInt(LAYOUT_RES_ID, layoutResId) }
        }
    }
}
