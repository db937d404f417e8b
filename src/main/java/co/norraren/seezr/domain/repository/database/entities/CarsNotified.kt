/*
 * Room entity for cars_notified: one row per stored combination, keyed by an id that Room
 * generates when it is left null.
 */
package co.norraren.seezr.domain.repository.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cars_notified")
class CarsNotified(
    @PrimaryKey(autoGenerate = true) var id: Long? = null,
    var make_id: String? = null,
    var model_id: String? = null,
    var submodel_id: String? = null
)
