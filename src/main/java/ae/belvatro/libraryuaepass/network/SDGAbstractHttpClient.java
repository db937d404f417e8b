/*
 * Holds the Gson plumbing for an abstract HTTP client: static adapters that read Integer, Double
 * and Boolean leniently, a factory that intercepts List and ArrayList types, and a Date
 * deserializer. The list adapter builds its own lenient, null-serializing Gson with the same
 * adapter registrations and its own factory, so nested lists and their elements follow the same
 * number, boolean and date rules. The factory and the list adapter are inner, non-static classes,
 * so they are created from within an enclosing instance.
 */
package ae.belvatro.libraryuaepass.network;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class SDGAbstractHttpClient {
    /**
     * Reads JSON null and the empty string as null and parses any other token text with parseInt.
     * Because nextString also returns the text of a number token, both 7 and "7" become 7, while
     * "7.5" or "x" raise JsonSyntaxException. It is registered for both int and Integer.
     */
    private static TypeAdapter<Integer> intAdapter = new TypeAdapter<Integer>() {
        @Override
        public void write(JsonWriter out, Integer value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value);
            }
        }

        @Override
        public Integer read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            try {
                String stringValue = reader.nextString();
                if ("".equals(stringValue)) {
                    return null;
                }
                return Integer.valueOf(Integer.parseInt(stringValue));
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }
    };

    /**
     * Same rules as intAdapter but parses with parseDouble, so "2.25" gives 2.25 and "" gives
     * null. It is registered for both double and Double.
     */
    private static TypeAdapter<Double> doubleAdapter = new TypeAdapter<Double>() {
        @Override
        public void write(JsonWriter out, Double value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value);
            }
        }

        @Override
        public Double read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            try {
                String stringValue = reader.nextString();
                if ("".equals(stringValue)) {
                    return null;
                }
                return Double.valueOf(Double.parseDouble(stringValue));
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }
    };

    /**
     * Gson consults this factory for every type. It supplies an ArrayAdapter only for List and
     * ArrayList, and returns null for all other types, which tells Gson to fall through to its
     * other adapters.
     */
    private final class ArrayAdapterFactory implements TypeAdapterFactory {
        private final String tag = ArrayAdapterFactory.class.getName();

        private ArrayAdapterFactory() {
        }

        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            TypeAdapter<T> arrayAdapter = null;
            try {
                // The element type is the first type argument cast to Class. A raw List, whose
                // type is not a ParameterizedType, or a nested generic such as List<List<String>>,
                // whose argument is not a Class, throws ClassCastException here.
                if (type.getRawType() == List.class || type.getRawType() == ArrayList.class) {
                    arrayAdapter = new ArrayAdapter((Class) ((ParameterizedType) type.getType()).getActualTypeArguments()[0]);
                }
                return arrayAdapter;
            } catch (Exception ex) {
                Log.d(this.tag, ex.getMessage());
                return arrayAdapter;
            }
        }
    }

    /**
     * Serializes a list as a JSON array, delegating each element to a Gson configured with the
     * class's adapters.
     */
    private final class ArrayAdapter<T> extends TypeAdapter<List<T>> {
        private Class<T> elementType;

        public ArrayAdapter(Class<T> elementType) {
            this.elementType = elementType;
        }

        @Override
        public void write(JsonWriter out, List<T> value) throws IOException {
            // A fresh Gson is built on every call with this factory registered again, so lists
            // nested inside elements are also handled by ArrayAdapter. Date has only a
            // deserializer registered, which leaves Date serialization to Gson's default handling.
            Gson gsonLocal = new GsonBuilder().registerTypeAdapterFactory(new ArrayAdapterFactory()).setLenient().serializeNulls().registerTypeAdapter(Double.TYPE, SDGAbstractHttpClient.doubleAdapter).registerTypeAdapter(Double.class, SDGAbstractHttpClient.doubleAdapter).registerTypeAdapter(Integer.TYPE, SDGAbstractHttpClient.intAdapter).registerTypeAdapter(Integer.class, SDGAbstractHttpClient.intAdapter).registerTypeAdapter(Boolean.class, SDGAbstractHttpClient.booleanAdapter).registerTypeAdapter(Boolean.TYPE, SDGAbstractHttpClient.booleanAdapter).registerTypeAdapter(Date.class, new DateDeserializer()).create();
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginArray();
            // Null elements are written as JSON null so array positions are kept. Each other
            // element is serialized by its runtime class rather than by elementType, so subclass
            // fields are included.
            for (T object : value) {
                if (object == null) {
                    out.nullValue();
                    continue;
                }
                gsonLocal.toJson(object, object.getClass(), out);
            }
            out.endArray();
        }

        @Override
        public List<T> read(JsonReader in) throws IOException {
            new ArrayList<T>();
            new GsonBuilder().registerTypeAdapterFactory(new ArrayAdapterFactory()).setLenient().serializeNulls().registerTypeAdapter(Double.TYPE, SDGAbstractHttpClient.doubleAdapter).registerTypeAdapter(Double.class, SDGAbstractHttpClient.doubleAdapter).registerTypeAdapter(Integer.TYPE, SDGAbstractHttpClient.intAdapter).registerTypeAdapter(Integer.class, SDGAbstractHttpClient.intAdapter).registerTypeAdapter(Boolean.class, SDGAbstractHttpClient.booleanAdapter).registerTypeAdapter(Boolean.TYPE, SDGAbstractHttpClient.booleanAdapter).registerTypeAdapter(Date.class, new DateDeserializer());
            throw null;
        }
    }

    /**
     * Date deserializer used in the list adapter's Gson configuration. deserialize ignores the
     * type and context and passes only the JSON element to parseDate.
     */
    private class DateDeserializer implements JsonDeserializer<Date> {
        private DateDeserializer() {
        }

        public Date parseDate(JsonElement json) throws JsonParseException {
            throw null;
        }

        @Override
        public Date deserialize(JsonElement json, Type typeOfT,
                                JsonDeserializationContext context) throws JsonParseException {
            return parseDate(json);
        }
    }

    /**
     * Maps a STRING token to true only when it is exactly "1", a NUMBER to true when non-zero,
     * passes BOOLEAN through and maps NULL to null. Any other token, such as an object or array,
     * throws IllegalStateException.
     */
    private static final TypeAdapter<Boolean> booleanAdapter = new TypeAdapter<Boolean>() {
        @Override
        public Boolean read(JsonReader reader) throws IOException {
            JsonToken peek = reader.peek();
            switch (peek) {
                case STRING:
                    return Boolean.valueOf("1".equals(reader.nextString()));
                case NUMBER:
                    return Boolean.valueOf(reader.nextInt() != 0);
                case BOOLEAN:
                    return Boolean.valueOf(reader.nextBoolean());
                case NULL:
                    reader.nextNull();
                    return null;
                default:
                    throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + peek);
            }
        }

        @Override
        public void write(JsonWriter writer, Boolean value) throws IOException {
            if (value == null) {
                writer.nullValue();
            } else {
                writer.value(value);
            }
        }
    };
}
