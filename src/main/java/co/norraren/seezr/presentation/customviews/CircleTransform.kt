/*
 * Picasso transformation that crops a bitmap to its centered square and returns a new bitmap
 * painted as an anti-aliased circle, with the corners outside the circle left transparent.
 */
package co.norraren.seezr.presentation.customviews

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

class CircleTransform : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        val size = Math.min(source.width, source.height)

        // These offsets center the square: a 200x100 source gives size 100, x = 50 and y = 0.
        val x = (source.width - size) / 2
        val y = (source.height - size) / 2

        val squaredBitmap = Bitmap.createBitmap(source, x, y, size, size)
        // Picasso expects its input to be recycled when a different bitmap is returned, and
        // createBitmap can return the source itself, so recycling happens only when a new bitmap
        // was made.
        if (squaredBitmap != source) {
            source.recycle()
        }

        val bitmap = Bitmap.createBitmap(size, size, squaredBitmap.config)

        val canvas = Canvas(bitmap)
        val paint = Paint()
        val shader = BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.shader = shader
        paint.isAntiAlias = true

        val r = size / 2f
        canvas.drawCircle(r, r, r, paint)

        squaredBitmap.recycle()
        return bitmap
    }

    /**
     * Picasso uses this string in its cache key to tell transformed results apart.
     */
    override fun key(): String {
        return "circle"
    }
}
