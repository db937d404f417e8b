/*
 * Gson TypeAdapter for Double that tolerates empty strings. Reading takes the token text through
 * nextString, maps JSON null and "" to null, parses everything else, and wraps parse failures as
 * JsonSyntaxException. Writing emits the number or null.
 */
package ae.belvatro.libraryuaepass.network;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class DoubleTypeAdapter extends TypeAdapter<Double> {

    @Override
    public Double read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        try {
            String nextString = reader.nextString();
            if ("".equals(nextString)) {
                return null;
            }
            // Numbers and numeric strings both arrive here as text, so 3.5 and "3.5" both give
            // 3.5, while "abc" fails.
            return Double.valueOf(Double.parseDouble(nextString));
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public void write(JsonWriter writer, Double value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.value(value);
        }
    }
}
