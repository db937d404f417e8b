/*
 * Draws one dot per ViewPager2 page, centered in the view, with the current page shown as a larger
 * white dot and the others as smaller translucent gray ones. setViewPager copies the page count
 * and listens for data changes and scrolling. These update pageCount and currentPage and call
 * postInvalidate, so onDraw repaints from those two fields. In right-to-left layouts the dots run
 * from right to left.
 */
package co.norraren.seezr.presentation.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class ViewPager2DotsIndicator @JvmOverloads
constructor(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private var pageCount = 0
    private var currentPage = 0

    private val selectedColor = Color.WHITE
    private val unselectedColor = Color.argb(136, 170, 170, 170)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    // Sizes are in dp scaled by screen density: at density 2 the radii are 8 px and 6 px and the
    // spacing is 8 px.
    private val dotRadius = context.resources.displayMetrics.density * 4
    private val smallDotRadius = context.resources.displayMetrics.density * 3
    private val dotSpacing = context.resources.displayMetrics.density * 4

    fun setViewPager(viewPager2: ViewPager2) {
        // The pager must already have an adapter, or this throws.
        val adapter = viewPager2.adapter!!
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                pageCount = viewPager2.adapter!!.itemCount
                postInvalidate()
            }
        })

        pageCount = adapter.itemCount

        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Rounds to the nearer page while dragging: position 1 with offset 0.6 makes page
                // 2 current.
                currentPage = position + if (positionOffset > 0.5) 1 else 0
                postInvalidate()
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val isRTL = layoutDirection == LAYOUT_DIRECTION_RTL

        var dotCenterY = height * 0.5f
        var dotCenterX = width * 0.5f

        // Each dot takes one diameter plus one spacing, and the first center sits half a spacing
        // plus one radius in from the row's edge, which centers the row. For example, 3 pages at
        // density 2 in a 200 px wide view give a width of 72 and centers at 76, 100 and 124.
        val dotsWidth = pageCount * (2 * dotRadius + dotSpacing)
        var startX = if (isRTL) {
            // Align to the right
            dotCenterX += dotsWidth * 0.5f
            dotCenterX - dotSpacing * 0.5f - dotRadius
        } else {
            // Align to the left
            dotCenterX -= dotsWidth * 0.5f
            dotCenterX + dotSpacing * 0.5f + dotRadius
        }
        val step = (2 * dotRadius + dotSpacing) * if (isRTL) -1 else 1

        for (i in 0 until pageCount) {
            val selected = i == currentPage
            paint.color = if (selected) selectedColor else unselectedColor

            val radius = if (selected) dotRadius else smallDotRadius

            canvas.drawCircle(startX, dotCenterY, radius, paint)

            startX += step
        }
    }
}
