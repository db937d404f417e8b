package co.norraren.seezr.presentation.base

/**
 * Sent when a feature item is clicked on the search category page; it carries no data.
 */
object FeatureClickedCommand : Command
