/*
 * Uppercases a string whose lowercase form is in ShareConfig.sourceTags, and otherwise capitalizes
 * only its first letter.
 */
package co.norraren.seezr.domain.ext

import co.norraren.seezr.presentation.utils.ShareConfig

fun String.capitalizeOrUpper(): String {
    return if (ShareConfig.sourceTags.contains(this.toLowerCase())) {
        this.toUpperCase()
    } else {
        this.capitalize()
    }
}
