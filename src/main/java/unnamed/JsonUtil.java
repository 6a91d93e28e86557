package unnamed;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * org.json reads and writes that never throw: a failed put is skipped, a missing or null object reads
 * as the default.
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            Logger.logError("JsonUtil", "put " + key, e);
        }
    }

    public static void putString(JSONObject json, String key, String value) {
        put(json, key, value);
    }

    public static void putInt(JSONObject json, String key, int value) {
        put(json, key, value);
    }

    public static void putLong(JSONObject json, String key, long value) {
        put(json, key, value);
    }

    public static void putDouble(JSONObject json, String key, double value) {
        put(json, key, value);
    }

    public static void putBoolean(JSONObject json, String key, boolean value) {
        put(json, key, value);
    }

    public static void putJsonObject(JSONObject json, String key, JSONObject value) {
        put(json, key, value);
    }

    public static void putJsonArray(JSONObject json, String key, JSONArray value) {
        put(json, key, value);
    }

    public static void putStringArray(JSONObject json, String key, String[] values) {
        JSONArray array = new JSONArray();
        for (String value : values) {
            array.put(value);
        }
        put(json, key, array);
    }

    public static String getString(JSONObject json, String key) {
        return json == null ? "" : json.optString(key);
    }

    public static String optString(JSONObject json, String key) {
        return getString(json, key);
    }

    public static int getInt(JSONObject json, String key, int defaultValue) {
        return json == null ? defaultValue : json.optInt(key, defaultValue);
    }

    public static int optInt(JSONObject json, String key, int defaultValue) {
        return getInt(json, key, defaultValue);
    }

    public static long optLong(JSONObject json, String key, long defaultValue) {
        return json == null ? defaultValue : json.optLong(key, defaultValue);
    }

    public static boolean getBoolean(JSONObject json, String key, boolean defaultValue) {
        return json == null ? defaultValue : json.optBoolean(key, defaultValue);
    }

    public static boolean optBoolean(JSONObject json, String key, boolean defaultValue) {
        return getBoolean(json, key, defaultValue);
    }

    /**
     * The object that a JSON text holds, or null when it is empty or no object.
     */
    public static JSONObject toJsonObject(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The object that a JSON text holds, or the text itself when it holds no object.
     */
    public static Object toJsonValue(String text) {
        JSONObject object = toJsonObject(text);
        return object != null ? object : text;
    }

    public static Object toJson(String text) {
        return toJsonValue(text);
    }

    /**
     * The JSON text as a string value (never an object), empty when absent.
     */
    public static String toJsonString(String text) {
        return text == null ? "" : text;
    }

    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
