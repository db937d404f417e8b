/*
 * Data-free Command singleton; every use is the same shared instance.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow

import co.norraren.seezr.presentation.base.Command

object ShowHomeScreen : Command
