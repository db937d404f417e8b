/*
 * Room entity for body_type, with one string column that also serves as the primary key.
 */
package co.norraren.seezr.domain.repository.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "body_type")
data class BodyType(
    @PrimaryKey val value: String
)
