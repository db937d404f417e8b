/*
 * Declares a clock that gives the current calendar year and the current epoch time in
 * milliseconds.
 */
package co.norraren.seezr.domain

interface TimeProvider {
    fun currentYear(): Int

    fun nowUtcMs(): Long
}
