/*
 * Reads the year from a default-zone Calendar and the milliseconds from the system clock.
 */
package co.norraren.seezr.domain

import java.util.Calendar

class TimeProviderImpl: TimeProvider {

    override fun currentYear(): Int = Calendar.getInstance().get(Calendar.YEAR)

    override fun nowUtcMs(): Long = System.currentTimeMillis()
}
