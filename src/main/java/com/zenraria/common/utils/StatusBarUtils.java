/*
 * Sets the status bar colour, or makes it transparent with content drawn beneath it, and switches
 * its icons between dark and light. Both mode setters go through setLight, which changes only the
 * light-status-bar flag and keeps the other system UI flags.
 */
package com.zenraria.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and icon mode.
 */
public class StatusBarUtils {
    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only with the translucent flag cleared and the
        // draws-background flag set, so both flags change before the colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Dark icons, for a light status bar. */
    public static void setLightMode(Activity activity) {
        setLight(activity, true);
    }

    /** Light icons, for a dark status bar. */
    public static void setDarkMode(Activity activity) {
        setLight(activity, false);
    }

    /**
     * Draws the content under a transparent status bar; a given toolbar is moved down by the bar's height.
     */
    public static void setTransparencyBar(Activity activity, View toolbar, boolean lightMode) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // ORing keeps the existing flags; layout-fullscreen lets the content extend behind the
        // bar, and layout-stable keeps the insets steady.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setLight(activity, lightMode);
        if (toolbar != null) {
            // The bar height is added to the current top padding, so calling this twice for the
            // same toolbar pushes it down twice.
            toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + statusBarHeight(activity),
                    toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        }
    }

    private static void setLight(Activity activity, boolean light) {
        // The light-status-bar flag exists from API 23; below that the icons keep their default
        // colour.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
