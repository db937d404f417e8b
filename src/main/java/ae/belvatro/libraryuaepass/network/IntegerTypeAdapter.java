/*
 * Gson TypeAdapter for Integer that tolerates empty strings. Reading takes the token text through
 * nextString, maps JSON null and "" to null, parses the rest, and rethrows NumberFormatException
 * as JsonSyntaxException. Writing emits the number or null.
 */
package ae.belvatro.libraryuaepass.network;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class IntegerTypeAdapter extends TypeAdapter<Integer> {

    @Override
    public Integer read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        try {
            String nextString = reader.nextString();
            if ("".equals(nextString)) {
                return null;
            }
            // For example, 42 and "42" both give 42, but "4.5" fails parseInt and surfaces as a
            // JsonSyntaxException.
            return Integer.valueOf(Integer.parseInt(nextString));
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public void write(JsonWriter writer, Integer value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.value(value);
        }
    }
}
