/*
 * Opens the Room database for Koin, taking the Context from the scope and registering each schema
 * migration step from version 6 through 14 before building.
 */
package co.norraren.seezr.di

import android.content.Context
import androidx.room.Room
import co.norraren.seezr.domain.repository.database.AppDatabase
import co.norraren.seezr.domain.repository.database.MIGRATION_10_11
import co.norraren.seezr.domain.repository.database.MIGRATION_11_12
import co.norraren.seezr.domain.repository.database.MIGRATION_12_13
import co.norraren.seezr.domain.repository.database.MIGRATION_13_14
import co.norraren.seezr.domain.repository.database.MIGRATION_6_7
import co.norraren.seezr.domain.repository.database.MIGRATION_7_8
import co.norraren.seezr.domain.repository.database.MIGRATION_8_9
import co.norraren.seezr.domain.repository.database.MIGRATION_9_10
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppDatabaseDefinition : Function2<Scope, DefinitionParameters, AppDatabase> {
    /**
     * Room chains registered steps to reach the current schema, so a database stored at version 8
     * runs 8_9, then 9_10 and onward in turn; no destructive fallback is set, so a stored version
     * with no path through this chain fails when the database opens.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): AppDatabase =
        Room.databaseBuilder(p1.get(Context::class, null, null) as Context, AppDatabase::class.java, "seez_db")
            .addMigrations(MIGRATION_6_7)
            .addMigrations(MIGRATION_7_8)
            .addMigrations(MIGRATION_8_9)
            .addMigrations(MIGRATION_9_10)
            .addMigrations(MIGRATION_10_11)
            .addMigrations(MIGRATION_11_12)
            .addMigrations(MIGRATION_12_13)
            .addMigrations(MIGRATION_13_14)
            .build()
}
