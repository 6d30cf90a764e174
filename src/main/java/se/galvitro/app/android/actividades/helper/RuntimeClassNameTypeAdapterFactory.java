package se.galvitro.app.android.actividades.helper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

/**
 * Lets Gson write and read values declared with an abstract type (such as Person.document): the
 * JSON object of the value also carries the name of its runtime class, and reading builds that
 * class again.
 */
public class RuntimeClassNameTypeAdapterFactory<T> implements TypeAdapterFactory {

    public static final String CLASS_NAME_KEY = "runtimeClassName";

    @Override
    public <R> TypeAdapter<R> create(final Gson gson, final TypeToken<R> type) {
        final Class<? super R> raw = type.getRawType();
        if (!Modifier.isAbstract(raw.getModifiers()) || raw.isPrimitive() || raw.isArray()
                || Collection.class.isAssignableFrom(raw) || Map.class.isAssignableFrom(raw)
                || Number.class.isAssignableFrom(raw) || raw.getName().startsWith("java.")) {
            return null;
        }
        return new TypeAdapter<R>() {
            @Override
            public void write(JsonWriter out, R value) throws IOException {
                if (value == null) {
                    out.nullValue();
                    return;
                }
                @SuppressWarnings("unchecked")
                TypeAdapter<Object> delegate = (TypeAdapter<Object>) gson.getAdapter(value.getClass());
                JsonElement tree = delegate.toJsonTree(value);
                if (tree.isJsonObject()) {
                    JsonObject object = new JsonObject();
                    object.addProperty(CLASS_NAME_KEY, value.getClass().getName());
                    for (Map.Entry<String, JsonElement> entry : tree.getAsJsonObject().entrySet()) {
                        object.add(entry.getKey(), entry.getValue());
                    }
                    tree = object;
                }
                Streams.write(tree, out);
            }

            @Override
            @SuppressWarnings("unchecked")
            public R read(JsonReader in) throws IOException {
                JsonElement tree = Streams.parse(in);
                if (tree.isJsonNull()) {
                    return null;
                }
                if (!tree.isJsonObject() || !tree.getAsJsonObject().has(CLASS_NAME_KEY)) {
                    throw new JsonParseException("No " + CLASS_NAME_KEY + " for " + raw.getName());
                }
                String className = tree.getAsJsonObject().remove(CLASS_NAME_KEY).getAsString();
                try {
                    Class<?> runtimeClass = Class.forName(className);
                    if (!raw.isAssignableFrom(runtimeClass)) {
                        throw new JsonParseException(className + " is not a " + raw.getName());
                    }
                    return (R) gson.getAdapter(runtimeClass).fromJsonTree(tree);
                } catch (ClassNotFoundException e) {
                    throw new JsonParseException(e);
                }
            }
        };
    }
}
