/*
 * Gson deserializer for Date values: deserialize ignores the target type and the context and hands
 * only the raw JSON element to parseDate, so all conversion rules sit in that one method.
 */
package ae.belvatro.libraryuaepass.network;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;

class DateDeserializer implements JsonDeserializer<Date> {

    public Date parseDate(JsonElement json) throws JsonParseException {
        throw null;
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT,
                            JsonDeserializationContext context) throws JsonParseException {
        return parseDate(json);
    }
}
