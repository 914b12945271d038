/*
 * Shows a short toast through the application context; showShort is the same call under another
 * name.
 */
package com.zenraria.common.utils;

import android.widget.Toast;

import com.zenraria.common.base.CommonApp;

public class ToastUtils {
    public static void show(String text) {
        Toast.makeText(CommonApp.context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(String text) {
        show(text);
    }
}
