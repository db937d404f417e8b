/*
 * Holds one row of the lease-duration list: a duration, which is null for "any", plus its label
 * and colour.
 */
package co.norraren.seezr.presentation.leasecars.filters

import androidx.annotation.ColorInt

data class LeaseDurationListItem(val duration: Int?, val text: String,
                                        @ColorInt val textColor: Int)
