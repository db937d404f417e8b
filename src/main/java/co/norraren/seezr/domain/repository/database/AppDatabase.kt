/*
 * Defines the Room database that hands out seven DAOs, one per abstract accessor. Room generates
 * the implementation of each accessor, so callers take their DAOs from a single database instance
 * rather than constructing them. The DAOs then work on that instance's tables.
 */
package co.norraren.seezr.domain.repository.database

import androidx.room.RoomDatabase

import co.norraren.seezr.domain.repository.database.daos.BodyTypeDao
import co.norraren.seezr.domain.repository.database.daos.CarMakesDao
import co.norraren.seezr.domain.repository.database.daos.CarModelsDao
import co.norraren.seezr.domain.repository.database.daos.CarSubModelsDao
import co.norraren.seezr.domain.repository.database.daos.CarsNotifiedDao
import co.norraren.seezr.domain.repository.database.daos.ListingsContactedDao
import co.norraren.seezr.domain.repository.database.daos.OperatingCountryDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun listingsContactedDAO(): ListingsContactedDao
    abstract fun carsNotifiedDao(): CarsNotifiedDao
    abstract fun operatingCountryDao(): OperatingCountryDao
    abstract fun carMakesDao(): CarMakesDao
    abstract fun carModelsDao(): CarModelsDao
    abstract fun carSubModelsDao(): CarSubModelsDao
    abstract fun bodyTypeDao(): BodyTypeDao
}
