/*
 * Reads and writes the app's default SharedPreferences through CommonApp.context, which must be
 * set before any call. Plain values go through static methods. Lists go through the singleton,
 * stored as one JSON array string and rebuilt element by element with Gson.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zenraria.common.base.CommonApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's default SharedPreferences: plain values by static calls, lists (as JSON) on the instance.
 */
public class SpUtils {
    private static final SpUtils INSTANCE = new SpUtils();

    public static SpUtils getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(CommonApp.context);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void setString(String key, String value) {
        // apply writes to disk asynchronously, but a following getString on the same preferences
        // already sees the new value in memory.
        prefs().edit().putString(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    /** The stored list, or a new empty one; either can be changed and put back. */
    public <T> List<T> getList(String key, Class<T> tClass) {
        List<T> list = new ArrayList<>();
        String json = prefs().getString(key, null);
        if (json != null) {
            Gson gson = new Gson();
            // Each element is converted on its own with tClass, because a List<T> loses T at
            // runtime. A stored value that is not a JSON array throws here.
            for (JsonElement e : new JsonParser().parse(json).getAsJsonArray()) {
                list.add(gson.fromJson(e, tClass));
            }
        }
        return list;
    }

    public <T> void putList(String key, List<T> list) {
        prefs().edit().putString(key, new Gson().toJson(list)).apply();
    }
}
