/*
 * Declares a data-free Command singleton, so every use shares one instance.
 */
package co.norraren.seezr.presentation.onlinebuying.purchaseflow

import co.norraren.seezr.presentation.base.Command

object ShowEmptyScreen : Command
