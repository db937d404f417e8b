/*
 * Room converters that store a list of strings as one JSON array string and read it back.
 */
package co.norraren.seezr.domain.models

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Collections

class StringListTypeConverter {
    @TypeConverter
    fun someObjectListToString(someObjects: List<String>): String = gson.toJson(someObjects)


    @TypeConverter
    fun stringToSomeObjectList(data: String?): List<String> {
        if (data == null) {
            return Collections.emptyList()
        }

        val listType = object : TypeToken<List<String>>() {}.type
        return gson.fromJson(data, listType)
    }

    var gson: Gson = provideGson()
}
