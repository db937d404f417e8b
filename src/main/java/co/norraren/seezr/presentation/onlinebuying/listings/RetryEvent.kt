/*
 * A stateless command that ListingsViewModel sends when the new listings count is zero.
 */
package co.norraren.seezr.presentation.onlinebuying.listings

import co.norraren.seezr.presentation.base.Command

object RetryEvent : Command
