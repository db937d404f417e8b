/*
 * Gson serializer for Date: serialize drops the declared type and the context, passes only the
 * value to toJsonElement and returns whatever that method yields.
 */
package ae.belvatro.libraryuaepass.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

class DateSerializer implements JsonSerializer<Date> {

    public JsonElement toJsonElement(Date value) {
        throw null;
    }

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        return toJsonElement(src);
    }
}
