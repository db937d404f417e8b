/*
 * Draws a toggle icon: a white outlined circle with a pointer at the bottom and two short strokes
 * inside, which fades into a filled white shape with a grey cross as it becomes checked.
 * setChecked runs a 300 ms Animation that moves the shared progress value between 0 and 1 and
 * invalidates the view on every frame. onSizeChanged rebuilds the three paths from the view size,
 * and onDraw uses progress as the alpha of the fill and cross paints.
 */
package co.norraren.seezr.presentation.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.core.content.res.ResourcesCompat
import co.norraren.seezr.R
import kotlin.math.cos
import kotlin.math.sin

class BuyOnlineInfoButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet) : View(context, attrs) {
    private var checked = false
    /**
     * Animated position between unchecked (0) and checked (1). Any new animation starts from this
     * value, so reversing a toggle carries on from where the previous one stopped.
     */
    private var progress = 0f
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ResourcesCompat.getColor(resources, android.R.color.white, null)
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density * STROKE_DP
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ResourcesCompat.getColor(resources, android.R.color.white, null)
        style = Paint.Style.FILL
    }
    private val crossPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density * CROSS_STROKE_DP
        color = ResourcesCompat.getColor(resources, R.color.grey_dark, null)
    }
    private val circlePath = Path()
    private val bangPath = Path()
    private val crossPath = Path()

    fun setChecked(checked: Boolean) {
        if (checked == this.checked) return
        this.checked = checked
        // Cancels a running transition before starting the new one from the current progress. For
        // example, unchecking at progress 0.4 animates 0.4 → 0 and does not jump to 1 first.
        clearAnimation()
        val endProgress = if (checked) 1f else 0f
        val startProgress = progress
        val deltaProgress = endProgress - progress
        startAnimation(object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                super.applyTransformation(interpolatedTime, t)
                progress = startProgress + deltaProgress * interpolatedTime
                invalidate()
            }
        }.apply { duration = 300L })
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Radius is 23% of the shorter side. For a 100×100 view that is 23, with the centre at
        // (50, 50).
        val radius = (if (w < h) w else h) * 0.23f
        val cx = w * 0.5f
        val cy = h * 0.5f
        val rx = cx + radius
        val ry = cy + radius
        val rectF = RectF(cx - radius, cy - radius, rx, ry)
        // The circle leaves a gap at the bottom that is closed by a pointer
        val startAngleRad = 330f / 360f * 2f * Math.PI.toFloat()
        val zeroAngleRad = Math.PI.toFloat() / 2f
        // A 330° arc leaves a 30° gap centred on 90°, which is straight down in screen
        // coordinates, so the gap's edges are at 75° and 105°. With radius 23 that gives endX ≈
        // 56, startX ≈ 44 and a shared endY ≈ 72.
        val diffAngle = 2f * Math.PI.toFloat() - startAngleRad
        val startX = cx + cos(zeroAngleRad + diffAngle / 2f) * radius
        val endX = cx + cos(zeroAngleRad - diffAngle / 2f) * radius
        val endY = cy + sin(zeroAngleRad - diffAngle / 2f) * radius
        circlePath.apply {
            reset()
            // The arc runs 330° clockwise from 105° round to 75°, so it starts at (startX, endY)
            // and ends at (endX, endY). The pointer then drops to a tip at 80% of the height and
            // comes back. Because both gap edges share endY, filling the path covers the circle
            // and the pointer as one shape.
            arcTo(rectF, 90f + 15f, 330f, true)
            moveTo(endX, endY)
            lineTo(cx, h * 0.8f)
            lineTo(startX, endY)
        }
        bangPath.apply {
            reset()
            // Two vertical strokes on the centre line: a short one from 0.48r to 0.32r above the
            // centre, and a longer one from 0.1r above to 0.65r below.
            moveTo(cx, cy - radius * 0.48f)
            lineTo(cx, cy - radius * 0.32f)
            moveTo(cx, cy - radius * 0.1f)
            lineTo(cx, cy + radius * 0.65f)
        }
        crossPath.apply {
            reset()
            // Two diagonals spanning a square of side r around the centre.
            moveTo(cx - radius * 0.5f, cy - radius * 0.5f)
            lineTo(cx + radius * 0.5f, cy + radius * 0.5f)
            moveTo(cx + radius * 0.5f, cy - radius * 0.5f)
            lineTo(cx - radius * 0.5f, cy + radius * 0.5f)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Scales progress 0..1 to alpha 0..255, and the clamp keeps the paint alpha at most 255.
        var alpha = (progress * 255).toInt()
        if (alpha > 255) {
            alpha = 255
        }
        fillPaint.alpha = alpha
        crossPaint.alpha = alpha
        // The outline and inner strokes are always drawn in full white. The fill drawn next hides
        // the inner strokes as it becomes opaque, and the grey cross is drawn last so it sits on
        // top.
        canvas.drawPath(circlePath, strokePaint)
        canvas.drawPath(bangPath, strokePaint)
        canvas.drawPath(circlePath, fillPaint)
        canvas.drawPath(crossPath, crossPaint)
    }
    companion object {
        private const val STROKE_DP = 2.5f
        private const val CROSS_STROKE_DP = 2.5f
    }
}
