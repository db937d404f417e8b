/*
 * Text span that applies a given Typeface both when measuring and when drawing, so measured widths
 * match the drawn text. When the previous typeface had a style that the new one lacks, it fakes
 * bold or italic.
 */
package co.norraren.seezr.presentation.customviews

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(family: String, private val newType: Typeface) : TypefaceSpan(family) {
    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, newType)
    }

    private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
        val old = paint.typeface
        val oldStyle = old?.style ?: 0
        // These are the bits set in the old style but not in the new one. An old BOLD_ITALIC (3)
        // with a BOLD face (1) gives 3 and not 1 = 2, so only italic is faked by skewing.
        val fake = oldStyle and tf.style.inv()
        if (fake and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (fake and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }
        paint.typeface = tf
    }
}
