/*
 * Bridges MapBackedData objects and JSON. Serialization writes only the wrapped data map.
 * Deserialization reads the JSON into a HashMap and passes it to the target class's constructor
 * that takes a single Map. Because the adapter is registered for the whole MapBackedData
 * hierarchy, any subclass with such a constructor round-trips through its map.
 */
package com.valsafen.android.internal.util.json;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.valsafen.android.internal.util.MapBackedData;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

class MapConstructedAdapter implements JsonSerializer<MapBackedData>, JsonDeserializer<MapBackedData> {

    private static Gson gson = new Gson();

    public MapConstructedAdapter() {}

    @Override
    public JsonElement serialize(MapBackedData source, Type typeOfSrc, JsonSerializationContext context) {
        // A null source or a null data map yields null rather than an empty JSON object.
        return source == null || source.getData() == null ? null : gson.toJsonTree(source.getData());
    }

    @Override
    public MapBackedData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The raw HashMap type leaves the values untyped, so Gson's default handling applies: for
        // example, a JSON number 3 arrives as the Double 3.0.
        HashMap<String,Object> map = gson.fromJson(json, HashMap.class);

        // The concrete class is instantiated through its Map constructor.
        final Class<?> cls = (Class<?>) typeOfT;
        MapBackedData data = null;
        try {
            // typeOfT must be a plain Class for the cast above to hold. The constructor must
            // declare exactly Map as its parameter type, so a constructor taking HashMap is not
            // found. setAccessible lets a private or package-private constructor be used.
            Constructor<?> ctor = cls.getDeclaredConstructor(Map.class);
            ctor.setAccessible(true);
            data = (MapBackedData) ctor.newInstance(map);
        } catch (InstantiationException e) {
            throw new JsonParseException(e);
        } catch (IllegalAccessException e) {
            throw new JsonParseException(e);
        } catch (InvocationTargetException e) {
            throw new JsonParseException(e);
        } catch (NoSuchMethodException e) {
            throw new JsonParseException(e);
        }
        // When reflection fails, a JsonParseException wrapping the cause is thrown rather than
        // null being returned.
        return data;
    }
}
