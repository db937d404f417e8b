/*
 * Draws a three-slice ring chart with percentage labels and animates from one breakdown to the
 * next. setValues saves the fractions currently shown as the starting point, works out the target
 * fractions and restarts a one-second animation. Each animation frame updates displayedFractions
 * and redraws. onDraw turns those fractions into consecutive arcs starting at 0 degrees, and
 * onSizeChanged sizes the outer and inner circles that drawing relies on.
 */
package co.norraren.seezr.presentation.loan

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.ANTI_ALIAS_FLAG
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.core.content.ContextCompat
import co.norraren.seezr.R
import kotlin.math.cos
import kotlin.math.sin

class LoanCostBreakdownCakeView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val textPaint = Paint(ANTI_ALIAS_FLAG).apply {
        textSize = context.resources.displayMetrics.density * 15F
    }
    private val overlayPaint = Paint(ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, android.R.color.white)
        // An alpha of 25 out of 255 makes the white disc behind the slices faint.
        alpha = 25
    }
    private val borderPaint = Paint(ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.colorBlack1)
    }

    /**
     * In all of these arrays the slice order is down payment, interest, then loan amount, matching
     * sliceColors.
     */
    private val fromFractions = arrayOf(0F, 0F, 0F)
    private val displayedFractions = arrayOf(0F, 0F, 0F)
    private val targetFractions = arrayOf(0F, 0F, 0F)
    private val startAngles = FloatArray(3)
    private val sweepAngles = FloatArray(3)
    private val sliceColors = arrayOf(
        ContextCompat.getColor(context, R.color.colorBlack4),
        ContextCompat.getColor(context, R.color.colorPinkPurple),
        ContextCompat.getColor(context, R.color.colorViolet4)
    )
    private val textColor = ContextCompat.getColor(context, android.R.color.white)

    private val outerRect = RectF()
    private val innerRect = RectF()
    private val textBounds = Rect()

    private val animation = object : Animation() {
        init {
            duration = 1000L
            interpolator = AccelerateDecelerateInterpolator()
        }

        // Each frame computes shown = from + (target - from) * t. For example, going from 0.2 to
        // 0.5 at t = 0.5 gives 0.35.
        override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
            for (i in 0 until 3) {
                val start = fromFractions[i]
                val range = targetFractions[i] - start
                displayedFractions[i] = start + range * interpolatedTime
                invalidate()
            }
        }
    }

    fun setValues(downPayment: Int, loanAmount: Int, interest: Int) {
        val total = (downPayment + loanAmount + interest).toFloat()
        // Starting from the values currently shown lets a new breakdown carry on smoothly from
        // where an earlier animation stopped, even partway through.
        displayedFractions.copyInto(fromFractions)
        // An all-zero breakdown shrinks every slice to zero instead of dividing by zero.
        if (total == 0F) {
            targetFractions.fill(0F)
        } else {
            targetFractions[0] = downPayment / total
            targetFractions[1] = interest / total
            targetFractions[2] = loanAmount / total
        }
        clearAnimation()
        startAnimation(animation)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (i in 0 until 3) {
            // Each slice starts where the previous one ends. For example, fractions 0.2, 0.1 and
            // 0.7 give start angles 0, 72 and 108 and sweeps of 72, 36 and 252 degrees.
            startAngles[i] = if (i == 0) 0F else startAngles[i - 1] + sweepAngles[i - 1]
            sweepAngles[i] = displayedFractions[i] * 360F
        }

        canvas.drawOval(outerRect, overlayPaint)

        for (i in 0 until 3) {
            textPaint.color = sliceColors[i]
            // textPaint is also the fill paint for the slices. drawSlice later resets its colour
            // to textColor, so the colour must be set again for each slice here.
            canvas.drawArc(outerRect, startAngles[i], sweepAngles[i], true, textPaint)
        }

        // The inner circle is painted over the centre of the slices, which turns the pie into a
        // ring.
        canvas.drawOval(innerRect, borderPaint)

        // Labels are pushed alternately in and out when the smallest slice is under 5%
        val minFraction = displayedFractions.minOrNull()!!
        // The offset grows in a straight line from 0 at 5% to 1 at 0%. For example, a 2% slice
        // gives (0.05 - 0.02) / 0.05 = 0.6, and a label shift of 0.072 of the width.
        val labelDisplacement = if (minFraction >= 0.05F) 0F else (0.05F - minFraction) / 0.05F
        val labelFactor = labelDisplacement * .12F

        drawSlice(canvas, 0, -labelFactor)
        drawSlice(canvas, 1, labelFactor)
        drawSlice(canvas, 2, -labelFactor)
    }

    private fun drawSlice(canvas: Canvas, valueIndex: Int, displace: Float) {
        val fraction = displayedFractions[valueIndex]
        // Empty slices get no label.
        if (fraction <= 0F) {
            return
        }

        // Converts the slice's middle angle from degrees to radians (about pi/180). The label sits
        // 0.33 of the width from the centre, plus the signed shift.
        val angleInRadians = (startAngles[valueIndex] + sweepAngles[valueIndex] / 2) * 0.0174533F
        val x = outerRect.centerX() + (displace + .33F) * outerRect.width() * cos(angleInRadians)
        val y = outerRect.centerY() + (displace + .33F) * outerRect.width() * sin(angleInRadians)

        // The label is centred on the point using its measured bounds. A fraction of 0.253 prints
        // as 25.3%.
        val text = "%.1f%%".format(fraction * 100)
        textPaint.run {
            color = textColor
            getTextBounds(text, 0, text.length, textBounds)
        }
        val textWidth = textBounds.width()
        val textHeight = textBounds.height()

        canvas.drawText(text, x - textWidth / 2, y + textHeight / 2, textPaint)
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // The radius is half the smaller side and the hole is 30% of it. For example, a 400x300
        // view gives radius 150 and inner radius 45, centred at (200, 150).
        val radius = (if (width > height) height else width) / 2F
        val innerRadius = .3F * radius
        val centerX = width / 2F
        val centerY = height / 2F
        outerRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius)
        innerRect.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius)
    }
}
