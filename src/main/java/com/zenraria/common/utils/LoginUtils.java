package com.zenraria.common.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenraria.common.base.CommonApp;

/**
 * The logged-in user's id, kept in the preferences; an id above 0 means logged in.
 */
public class LoginUtils {
    private static final String KEY = "login_user_id";

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(CommonApp.context);
    }

    public static boolean isLogin() {
        return getId() > 0;
    }

    public static long getId() {
        return prefs().getLong(KEY, -1L);
    }

    public static void setId(long id) {
        prefs().edit().putLong(KEY, id).apply();
    }
}
