/*
 * Builds a rounded category button from a layout and custom XML attributes: a title, an image, and
 * two colors that paint a vertical gradient oval behind the image. All attributes are read once in
 * the constructor, and the oval comes from a private Drawable that fills its bounds with the
 * gradient paint.
 */
package co.norraren.seezr.presentation.searchcars.category

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.norraren.seezr.R

class SearchCategoryButton(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    init {
        inflate(context, R.layout.search_category_button, this)

        val title: TextView = findViewById(R.id.search_category_button_title)
        val image: ImageView = findViewById(R.id.search_category_button_image)

        // The TypedArray is recycled in the finally block even if reading an attribute throws; a
        // missing attribute falls back to TypedValue.TYPE_NULL as its id or color.
        context.obtainStyledAttributes(attrs, R.styleable.SearchCategoryButton, 0, 0).apply {
            try {
                title.text = getString(R.styleable.SearchCategoryButton_scb_title)
                image.setImageResource(getResourceId(R.styleable.SearchCategoryButton_scb_image, TypedValue.TYPE_NULL))

                val gradientStartColor = getColor(R.styleable.SearchCategoryButton_scb_gradient_start_color, TypedValue.TYPE_NULL)
                val gradientEndColor = getColor(R.styleable.SearchCategoryButton_scb_gradient_end_color, TypedValue.TYPE_NULL)

                setBackgroundResource(R.drawable.button_full_rounded)

                image.background = OvalDrawable(Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    // The gradient runs top to bottom over the image's layout height, which is
                    // available because inflate has already attached the image with its layout
                    // parameters; MIRROR reflects the colors past that height.
                    shader = LinearGradient(0f, 0f, 0f, image.layoutParams.height.toFloat(), gradientStartColor, gradientEndColor, Shader.TileMode.MIRROR)
                })
            } finally {
                recycle()
            }
        }
    }

    private class OvalDrawable(private val paint: Paint) : Drawable() {
        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        /**
         * Reported as translucent because pixels outside the oval are left untouched.
         */
        override fun getOpacity() = PixelFormat.TRANSLUCENT

        override fun setColorFilter(colorFilter: ColorFilter?) {
        }

        /**
         * The oval stretches to the current bounds, so a non-square image view gets an ellipse.
         */
        override fun draw(canvas: Canvas) {
            val bounds = bounds
            canvas.drawOval(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat(), paint)
        }
    }
}
