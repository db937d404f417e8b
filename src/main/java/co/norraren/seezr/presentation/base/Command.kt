package co.norraren.seezr.presentation.base

/**
 * Marker interface for commands that signal some action needs to occur.
 */
interface Command
