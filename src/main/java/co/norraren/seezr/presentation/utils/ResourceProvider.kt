/*
 * Lookup interface for strings, HTML, colors, integers, dimensions and bold or colored text;
 * AndroidResourceProvider implements it over a Context and returns dimensions in pixels.
 */
package co.norraren.seezr.presentation.utils

interface ResourceProvider {
    fun styleWithColor(text: CharSequence, colorRes: Int): CharSequence
    fun boldText(text: CharSequence): CharSequence
    fun formatString(stringResId: Int, vararg formatArgs: Any): String
    fun formatHtml(stringResId: Int, vararg formatArgs: Any): CharSequence
    fun getThemeDimension(dimenAttr: Int): Int
    fun getDimension(dimenRes: Int): Int
    fun getColor(colorRes: Int): Int
    fun getInt(intRes: Int): Int
    fun getString(stringRes: Int): String
}
