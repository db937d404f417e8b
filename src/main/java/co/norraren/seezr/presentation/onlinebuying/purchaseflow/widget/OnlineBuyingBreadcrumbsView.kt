/*
 * Draws a four-step progress track: a horizontal bar joining evenly spaced dots, with each dot
 * styled by how it compares to the current step. onSizeChanged must run before drawing makes
 * sense. It works out the dot centres, radii and bar band, and pre-renders a white check-mark
 * bitmap. onDraw repaints everything from currentStep, which setCurrentStep updates. Under
 * right-to-left layout the whole canvas is mirrored, so step 0 sits at the right.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import co.norraren.seezr.R
import kotlin.math.min
import kotlin.math.roundToInt

class OnlineBuyingBreadcrumbsView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private var radius = 0f
    private var inactiveRadius = 0f
    private var checkBitmap: Bitmap? = null
    private var bitmapHalfSize = 0f
    /**
     * Fixed at four; the header view in this document creates exactly four labels to sit under
     * these dots.
     */
    private val stepCount = 4
    /**
     * -1 means no step reached: every dot is small and inactive and no coloured bar is drawn.
     */
    private var currentStep = -1

    private val activePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ResourcesCompat.getColor(resources, R.color.cta_purple, null)
    }

    private val inactivePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ResourcesCompat.getColor(resources, R.color.cta_purple_disabled, null)
    }

    private val completedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ResourcesCompat.getColor(resources, R.color.cta_purple_inactive, null)
    }

    /**
     * Dot centre x-coordinates; these stay zero until onSizeChanged fills them.
     */
    private val dotPositions = FloatArray(stepCount)
    private val barRect = RectF()
    /**
     * Read once, at the first draw or size change, and not re-checked afterwards.
     */
    private val isRtl by lazy { layoutDirection == LAYOUT_DIRECTION_RTL }
    private val checkRect = RectF()

    fun setCurrentStep(step: Int) {
        currentStep = step
        // postInvalidate only schedules a redraw, so this may be called from a non-UI thread.
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (isRtl) {
            canvas.save()
            // Mirrors around the view centre, so the LTR drawing below comes out reversed without
            // separate RTL coordinates.
            canvas.scale(-1f, 1f, width * 0.5f, height * 0.5f)
        }

        // Only the horizontal ends are reset; top and bottom keep the band set in onSizeChanged.
        barRect.set(dotPositions.first(), barRect.top, dotPositions.last(), barRect.bottom)
        canvas.drawRect(barRect, inactivePaint)

        // Example with width 400 (dots at 50, 150, 250, 350) and currentStep 2: grey bar 50–350,
        // active bar 50–250, then completed bar 50–150. A step above 3 is clamped to the last dot.
        val activeColorLimit = min(currentStep, dotPositions.size - 1)
        if (activeColorLimit > 0) {
            barRect.set(barRect.left, barRect.top, dotPositions[activeColorLimit], barRect.bottom)
            canvas.drawRect(barRect, activePaint)
        }
        // Drawn after the active bar and over it, so only the segment up to the current dot keeps
        // the active colour.
        val completeColorLimit = min(currentStep - 1, dotPositions.size - 1)
        if (completeColorLimit > 0) {
            barRect.set(barRect.left, barRect.top, dotPositions[completeColorLimit], barRect.bottom)
            canvas.drawRect(barRect, completedPaint)
        }

        dotPositions.forEachIndexed { index, position ->
            val circleRadius = if (index <= currentStep) {
                radius
            } else {
                inactiveRadius
            }
            val completed = currentStep > index
            val active = currentStep == index
            val paint = if (completed) {
                completedPaint
            } else if (active) {
                activePaint
            } else {
                inactivePaint
            }
            canvas.drawCircle(position, height / 2f, circleRadius, paint)
            val bitmap = checkBitmap
            // Only dots before the current step get the check mark, centred on the dot.
            if (completed && bitmap != null) {
                checkRect.set(
                    position - bitmapHalfSize, (height / 2f) - bitmapHalfSize,
                    position + bitmapHalfSize, (height / 2f) + bitmapHalfSize
                )
                canvas.drawBitmap(bitmap, null, checkRect, null)
            }
        }

        if (isRtl) {
            canvas.restore()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Example h = 40: radius 20, inactive radius 15, bar 8 tall at top 16, check bitmap 30×30
        // (half 15).
        radius = h * 0.5f
        inactiveRadius = radius * 0.75f

        // Each dot sits in the centre of an equal-width column: w = 400 gives 50, 150, 250, 350.
        val columnWidth = w.toFloat() / stepCount
        var nextPosition = columnWidth * 0.5f
        for (i in 0 until stepCount) {
            dotPositions[i] = nextPosition
            nextPosition += columnWidth
        }

        val barHeight = h * 0.2f
        val barTop = (h - barHeight) / 2
        barRect.set(dotPositions.first(), barTop, dotPositions.last(), barTop + barHeight)

        val checkSize = (radius * 1.5f).roundToInt()
        // Frees the bitmap from the previous size before a new one replaces it.
        checkBitmap?.recycle()
        bitmapHalfSize = checkSize * 0.5f
        checkBitmap = Bitmap.createBitmap(checkSize, checkSize, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(checkBitmap!!)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ResourcesCompat.getColor(resources, android.R.color.white, null) }
        // Check mark outline on a 24x24 grid, scaled to the bitmap size
        val path = Path().apply {
            listOf(
                9f to 16.17f, 4.83f to 12f,
                3.41f to 13.41f, 9f to 19f,
                21f to 7f, 19.59f to 5.59f
            ).forEachIndexed { index, point ->
                val x = point.first * (checkSize / 24f)
                val y = point.second * (checkSize / 24f)

                if (index == 0) {
                    moveTo(x, y)
                } else {
                    lineTo(x, y)
                }
            }
        }
        // Pre-mirrors the check so that onDraw's RTL flip turns it back the right way round.
        if (isRtl) {
            canvas.save()
            canvas.scale(-1f, 1f, bitmapHalfSize, bitmapHalfSize)
        }
        canvas.drawPath(path, paint)
        if (isRtl) {
            canvas.restore()
        }
    }
}
