/*
 * Builds a horizontal row of page-indicator dots inside an inflated LinearLayout and marks one of
 * them as active. inflateLayout must run first, because it stores the context and the layout that
 * createDots fills. selectPage must come after createDots, which creates the dot list and selects
 * page 0.
 */
package co.norraren.seezr.presentation.customviews

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import co.norraren.seezr.R

class DotsController {
    private var context: Context? = null
    private var dots: MutableList<ImageView>? = null
    private lateinit var mDotLayout: LinearLayout
    private var dotCount = 0
    private var selectedColor = 1
    private var unselectedColor = 1

    /**
     * Replaces the dot list with count new inactive dots appended to the layout, and sets both
     * color fields to -1 before selecting the first page.
     */
    fun createDots(count: Int) {
        dots = ArrayList()
        dotCount = count

        selectedColor = -1
        unselectedColor = -1
        var resId: Int
        for (i in 0 until dotCount) {
            val dot = ImageView(context)
            // inactive dot drawable
            resId = R.drawable.dot_inactive
            dot.setImageDrawable(context!!.getDrawable(resId))
            val layoutParams: LinearLayout.LayoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            mDotLayout.addView(dot, layoutParams)
            dots!!.add(dot)
        }
        selectPage(0)
    }

    fun inflateLayout(context: Context): View {
        this.context = context
        val inflate: View = View.inflate(context, R.layout.v_dots_indicator, null)
        mDotLayout = inflate as LinearLayout
        return inflate
    }

    /**
     * Loads a fresh drawable for every dot on each call; a pageNo outside 0 until dotCount leaves
     * all dots inactive.
     */
    fun selectPage(pageNo: Int) {
        for (i in 0 until dotCount) {
            // active and inactive dot drawables
            val drawableId =
                if (i == pageNo) R.drawable.dot_active else R.drawable.dot_inactive
            val drawable = context!!.getDrawable(drawableId)
            // Tinting applies only when the matching color field differs from 1. mutate() gives
            // this drawable its own state, so the filter does not spread to other drawables loaded
            // from the same resource.
            if (selectedColor != 1 && i == pageNo && drawable != null) {
                val colorFilterDrawable = drawable.mutate()
                colorFilterDrawable?.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN)
            }
            if (unselectedColor != 1 && i != pageNo && drawable != null) {
                val colorFilterDrawable = drawable.mutate()
                colorFilterDrawable?.setColorFilter(unselectedColor, PorterDuff.Mode.SRC_IN)
            }
            dots!![i].setImageDrawable(drawable)
        }
    }
}
