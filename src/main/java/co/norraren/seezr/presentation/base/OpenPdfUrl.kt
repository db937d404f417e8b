package co.norraren.seezr.presentation.base

/**
 * Displays a PDF file.
 */
data class OpenPdfUrl(val url: String) : Command
