/*
 * Serves strings, HTML, colors, integers and pixel dimensions from a Context, and restyles text.
 * boldText and styleWithColor both pass through applySpans. applySpans replaces each StyleSpan
 * whose style is exactly BOLD with the custom bold typeface span, and styleWithColor also adds a
 * color span.
 */
package co.norraren.seezr.presentation.utils

import android.content.Context
import android.graphics.Typeface
import android.text.ParcelableSpan
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import co.norraren.seezr.R
import co.norraren.seezr.presentation.customviews.CustomTypefaceSpan

class AndroidResourceProvider(private val context: Context): ResourceProvider {

    /**
     * Loaded on first use and then reused; the !! throws if the font resolves to null.
     */
    private val boldSpan by lazy {
        CustomTypefaceSpan("", ResourcesCompat.getFont(context, R.font.tt_commons_bold)!!)
    }

    private fun applySpans(text: CharSequence, vararg spans: ParcelableSpan): CharSequence {
        val span = SpannedString.valueOf(text)
        val toUse = SpannableString(span)
        // Input with no bold spans comes back unchanged as a SpannableString. Each bold range is
        // read from toUse, the copy being edited, and is removed before it is restyled.
        span.getSpans(0, span.length, StyleSpan::class.java).filter { it.style == Typeface.BOLD }.forEachIndexed { index, it ->
            val start = toUse.getSpanStart(it)
            val end = toUse.getSpanEnd(it)
            toUse.removeSpan(it)

            spans.forEach { span ->
                val spanToSet = if (index == 0) span else (span as? CharacterStyle)?.let { CharacterStyle.wrap(it) } ?: span
                toUse.setSpan(spanToSet, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return toUse
    }

    override fun styleWithColor(charSequence: CharSequence, colorRes: Int): CharSequence {
        val foregroundColorSpan = ForegroundColorSpan(ResourcesCompat.getColor(context.resources, colorRes, null))
        return applySpans(charSequence, boldSpan, foregroundColorSpan)
    }

    override fun boldText(charSequence: CharSequence) = applySpans(charSequence, boldSpan)

    override fun formatString(stringId: Int, vararg args: Any) = context.getString(stringId, *args)

    // 63 = FROM_HTML_MODE_COMPACT
    override fun formatHtml(stringId: Int, vararg args: Any): CharSequence = HtmlCompat.fromHtml(context.getString(stringId, *args), HtmlCompat.FROM_HTML_MODE_COMPACT)

    override fun getThemeDimension(dimenAttr: Int): Int {
        val typedValue = TypedValue()
        // With resolveRefs true, the attribute is followed to the dimension resource id it points
        // at.
        context.theme.resolveAttribute(dimenAttr, typedValue, true)

        return context.resources.getDimensionPixelSize(typedValue.resourceId)
    }

    override fun getDimension(dimenRes: Int) = context.resources.getDimensionPixelSize(dimenRes)

    override fun getColor(colorRes: Int) = ResourcesCompat.getColor(context.resources, colorRes, null)

    override fun getInt(intRes: Int) = context.resources.getInteger(intRes)

    override fun getString(stringId: Int) = context.getString(stringId)
}
