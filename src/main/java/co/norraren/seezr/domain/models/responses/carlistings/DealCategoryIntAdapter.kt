/*
 * Gson adapter that writes a DealCategoryInt as a bare JSON number and reads it back from several
 * JSON shapes.
 */
package co.norraren.seezr.domain.models.responses.carlistings

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class DealCategoryIntAdapter : TypeAdapter<DealCategoryInt>() {
    override fun write(writer: JsonWriter, value: DealCategoryInt) {
        writer.value(value.value)
    }

    // Accepts either a plain number or an object carrying an "order" field; anything else defaults to 1
    override fun read(reader: JsonReader): DealCategoryInt {
        // Stays null only when an object has no "order" key, for example {"name":"x"}; the final
        // check then throws.
        var order: Int? = null

        reader.apply {
            when (peek()) {
                JsonToken.BEGIN_OBJECT -> {
                    beginObject()
                    while (hasNext()) {
                        when (nextName()) {
                            "order" -> order = nextInt()
                            else -> skipValue()
                        }
                    }
                    endObject()
                }
                JsonToken.NUMBER -> order = nextInt()
                else -> {
                    order = 1
                    // Consumes the unexpected token, such as a string, null, array or boolean, so
                    // the reader moves past this value; a string like "5" therefore yields 1, not
                    // 5.
                    skipValue()
                }
            }
        }

        // The object and number branches give values directly, for example {"order":3,"rank":7}
        // yields 3; only an object without "order" reaches here with null and causes an
        // IllegalStateException.
        return DealCategoryInt(checkNotNull(order) { "boom" })
    }
}
