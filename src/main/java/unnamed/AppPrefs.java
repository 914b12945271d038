package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app shell's own settings (SharedPreferences "app_prefs"): the install's UUID, the home template and link page
 * of the start config, and plain strings by key (e.g. the privacy consent flag).
 */
public class AppPrefs {
    private final SharedPreferences prefs;

    private AppPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static AppPrefs getInstance(Context context) {
        return new AppPrefs(context);
    }

    public String getUUID() {
        return getCommonString("uuid");
    }

    public void setUUID(String uuid) {
        setCommonString("uuid", uuid);
    }

    public String getHomeTemplate() {
        return getCommonString("home_template");
    }

    public void setHomeTemplate(String template) {
        setCommonString("home_template", template);
    }

    public String getHomeUrlPage() {
        return getCommonString("home_url_page");
    }

    public void setHomeUrlPage(String url) {
        setCommonString("home_url_page", url);
    }

    /** The stored string, "" when none. */
    public String getCommonString(String key) {
        return prefs.getString(key, "");
    }

    public void setCommonString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
