// Stand-in for the video player SDK (not in the repository; its web player can't be had), with only
// what the SDK's own files call: the JSON data of an event or answer from the page, read by key
// (a missing key reads as false, 0 or null).
package com.valsafen.android.internal.util.json.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventContext {
    private final JSONObject json;

    public EventContext(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public EventContext(String json) {
        this(parse(json));
    }

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }

    public JSONObject getJson() {
        return json;
    }

    public JSONObject getData() {
        return json;
    }

    public boolean has(String key) {
        return json.has(key);
    }

    public boolean getBoolean(String key) {
        return json.optBoolean(key);
    }

    public int getInt(String key) {
        return json.optInt(key);
    }

    public long getLong(String key) {
        return json.optLong(key);
    }

    public double getDouble(String key) {
        return json.optDouble(key);
    }

    public String getString(String key) {
        return json.isNull(key) ? null : json.optString(key);
    }

    public JSONObject getObject(String key) {
        return json.optJSONObject(key);
    }

    public JSONObject getJSONObject(String key) {
        return json.optJSONObject(key);
    }

    public JSONArray getJSONArray(String key) {
        JSONArray array = json.optJSONArray(key);
        return array == null ? new JSONArray() : array;
    }
}
