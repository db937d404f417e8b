/*
 * Gson TypeAdapter for Boolean that accepts several JSON token kinds for one field by branching on
 * the peeked token's ordinal. Writing emits a JSON boolean, or null for a null value.
 */
package ae.belvatro.libraryuaepass.network;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class BooleanTypeAdapter extends TypeAdapter<Boolean> {

    @Override
    public Boolean read(JsonReader reader) throws IOException {
        Boolean valueOf;
        JsonToken peek = reader.peek();
        int ordinal = peek.ordinal();
        // Each branch consumes exactly one token. The nextString branch gives true only for the
        // exact text "1", so "true" yields false. The nextInt branch is true when non-zero, so 2
        // gives true and 0 gives false. nextBoolean passes through, and nextNull gives null. Any
        // other token throws.
        if (ordinal == 5) {
            valueOf = Boolean.valueOf("1".equals(reader.nextString()));
        } else if (ordinal == 6) {
            valueOf = Boolean.valueOf(reader.nextInt() != 0);
        } else if (ordinal == 7) {
            valueOf = Boolean.valueOf(reader.nextBoolean());
        } else if (ordinal != 8) {
            throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + peek);
        } else {
            reader.nextNull();
            valueOf = null;
        }
        return valueOf;
    }

    @Override
    public void write(JsonWriter writer, Boolean value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.value(value);
        }
    }
}
