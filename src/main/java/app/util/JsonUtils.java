/*
 * Wraps one shared Gson instance. A failed parse gives null from fromJson and an empty list from
 * parseList, so callers need no try block.
 */
package app.util;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * JSON to beans and back; text that does not parse gives null.
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> List<T> parseList(String json, Class<T[]> type) {
        T[] items = fromJson(json, type);
        // Copying into a new ArrayList makes the list growable, unlike the fixed-size list that
        // Arrays.asList gives.
        return items == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(items));
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
