/*
 * Reads typed values from org.json objects with fallbacks, converts JSON text to and from Gson
 * beans and lists, and pretty-prints JSON text for logs. Each String overload parses with
 * str2JSONObject, which logs and returns null for malformed text, then calls the JSONObject
 * overload, so bad text and a missing key both give the default. The Gson conversions build a new
 * Gson on each call and do not catch parse errors. format works character by character without
 * parsing.
 */
package com.zenraria.common.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /**
     * 获取jsonString
     */
    static public String getString(String json, String key, String defVal) {
        JSONObject jsonObject = JsonUtils.str2JSONObject(json);
        return getString(jsonObject, key, defVal);
    }

    static public String getString(JSONObject json, String key, String defVal) {
        // The default covers three cases: a missing key, a JSON null and the literal text "null",
        // e.g. {"a":"null"}.
        String str = defVal;
        if (json == null || json.isNull(key)) {
            str = defVal;
        } else if ("null".equals(json.optString(key))) {
            str = defVal;
        } else {
            // optString turns values of other types into text, e.g. 5 becomes "5".
            str = json.optString(key);
        }
        return str;
    }

    /**
     * 获取jsonInt
     */
    static public int getInt(String json, String key, int defVal) {
        JSONObject jsonObject = JsonUtils.str2JSONObject(json);
        return getInt(jsonObject, key, defVal);
    }

    static public int getInt(JSONObject json, String key, int defVal) {
        // The getters by key return their default for a null object, e.g. text that does not parse.
        if (json == null) {
            return defVal;
        }
        if (json.isNull(key)) {
            return defVal;
        } else {
            // A value that is present but not numeric gives 0, not defVal, and fractions are
            // truncated, e.g. 3.9 gives 3.
            return json.optInt(key);
        }
    }

    /**
     * 获取jsonLong
     */
    static public long getLong(String json, String key, long defVal) {
        JSONObject jsonObject = JsonUtils.str2JSONObject(json);
        return getLong(jsonObject, key, defVal);
    }

    static public long getLong(JSONObject json, String key, long defVal) {
        if (json == null || json.isNull(key)) {
            return defVal;
        } else {
            // As with getInt, a non-numeric value gives 0 rather than defVal.
            return json.optLong(key);
        }
    }

    static public double getDouble(String json, String key, double defVal) {
        JSONObject jsonObject = JsonUtils.str2JSONObject(json);
        return getDouble(jsonObject, key, defVal);
    }

    /**
     * 获取jsonDouble
     */
    static public double getDouble(JSONObject json, String key, double defVal) {
        if (json == null || json.isNull(key)) {
            return defVal;
        } else {
            // A non-numeric value gives NaN rather than defVal.
            return json.optDouble(key);
        }
    }

    /**
     * 获取jsonArray
     */
    static public JSONArray getArray(String root, String key) {
        JSONObject jsonObject = JsonUtils.str2JSONObject(root);
        return getArray(jsonObject, key);
    }

    static public JSONArray getArray(JSONObject root, String key) {
        // A missing key or a value that is not an array also gives null, through optJSONArray.
        if (root == null||key == null) {
            return null;
        }
        return root.optJSONArray(key);
    }

    /**
     * 获取jsonObject
     */
    static public JSONObject getJSON(String root, String key) {
        JSONObject jsonObject = JsonUtils.str2JSONObject(root);
        return getJSON(jsonObject, key);
    }

    static public JSONObject getJSON(JSONObject root, String key) {
        if (root == null) {
            return null;
        }
        if (root.isNull(key)) {
            return null;
        } else {
            // A value that is present but not an object gives null.
            return root.optJSONObject(key);
        }
    }

    static public JSONObject getJSON(JSONArray root, int index) {
        // Unlike the other getters, root must not be null. An index out of range or a non-object
        // element gives null.
        return root.optJSONObject(index);
    }

    static public boolean getBoolean(String json, String key, boolean defVal) {
        JSONObject jsonObject = JsonUtils.str2JSONObject(json);
        return getBoolean(jsonObject, key, defVal);
    }

    /**
     * 获取jsonBoolean
     */
    static public boolean getBoolean(JSONObject root, String key, boolean defVal) {
        if (root == null || root.isNull(key)) {
            return defVal;
        } else {
            // Only true or the text "true" (in any case) give true; any other present value gives
            // false, not defVal.
            return root.optBoolean(key);
        }
    }

    /**
     * json字符串转JSONObject
     */
    static public JSONObject str2JSONObject(String jsonObject) {
        JSONObject root = null;
        try {
            root = new JSONObject(jsonObject);
        } catch (JSONException e) {
            // Malformed text is logged and yields null, which the getters above turn into their
            // defaults.
            LogUtils.e(e);
        }
        return root;
    }

    /**
     * json字符串转JSONArray
     */
    static public JSONArray str2JSONArray(String jsonArray) {
        JSONArray root = null;
        try {
            root = new JSONArray(jsonArray);
        } catch (JSONException e) {
            LogUtils.e(e);
        }
        return root;
    }

    /**
     * Object转String
     */
    static public String obj2Str(Object object) {
        String str = null;
        try {
            Gson gson = new Gson();
            str = gson.toJson(object);
        } catch (Exception e) {
            LogUtils.e(e);
            // If serialization fails, an empty JSON object is returned instead of null.
            str = "{}";
        }
        return str;
    }

    /**
     * json字符串转List<T>
     */
    static public <T> List<T> jsonToList(JSONArray json, Class<T[]> clazz) {
        if (json == null || json.length() == 0) {
            // A null or empty array gives a new empty list.
            return new ArrayList<>();
        }
        return jsonToList(json.toString(), clazz);
    }

    static public <T> List<T> jsonToList(String json, Class<T[]> clazz) {
        if (TextUtils.isEmpty(json)) return new ArrayList<>();
        Gson gson = new Gson();
        // clazz is an array type, e.g. Item[].class, and Gson fills the array directly.
        T[] arr = gson.fromJson(json, clazz);
        // Arrays.asList is fixed-size, so it is copied into an ArrayList to make the result
        // growable.
        return new ArrayList<>(Arrays.asList(arr));
    }

    /**
     * json转T类型bean
     */
    static public <T> T jsonToBean(JSONObject json, Class<T> clazz) {
        // A null json becomes the text "null", not an empty string, so it does not reach the "{}"
        // fallback below.
        String jsonStr = "" + json;
        return jsonToBean(jsonStr, clazz);
    }

    static public <T> T jsonToBean(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            // Empty text is read as an empty object, so the result is a bean with default field
            // values.
            json = "{}";
        }
        Gson gson = new Gson();
        return gson.fromJson(json, clazz);
    }

    /**
     * 格式化json
     *
     * @return 格式化的json字符串
     */
    static public String format(String jsonStr) {
        if (null == jsonStr || "".equals(jsonStr)) return "";
        StringBuilder sb = new StringBuilder();
        char last = '\0';
        char current = '\0';
        int indent = 0;
        for (int i = 0; i < jsonStr.length(); i++) {
            last = current;
            current = jsonStr.charAt(i);
            // This step is purely lexical: braces and commas inside string values are broken onto
            // new lines too, and existing whitespace is kept. For example, {"a":1,"b":[2]} becomes
            // {, then tab "a":1, then tab "b":[, then two tabs 2, then tab ], then }, each on its
            // own line.
            switch (current) {
                case '{':
                case '[':
                    sb.append(current);
                    sb.append('\n');
                    indent++;
                    addIndentBlank(sb, indent);
                    break;
                case '}':
                case ']':
                    sb.append('\n');
                    indent--;
                    addIndentBlank(sb, indent);
                    sb.append(current);
                    break;
                case ',':
                    sb.append(current);
                    // A comma right after a backslash is kept on the same line; only the one
                    // previous character is checked.
                    if (last != '\\') {
                        sb.append('\n');
                        addIndentBlank(sb, indent);
                    }
                    break;
                default:
                    sb.append(current);
            }
        }

        return sb.toString();
    }

    /**
     * 添加缩进
     */
    private static void addIndentBlank(StringBuilder sb, int indent) {
        for (int i = 0; i < indent; i++) {
            // Adds one tab per nesting level.
            sb.append('\t');
        }
    }
}
