/*
 * Creates objects by class name through their no-argument constructor, returning null on any
 * failure. Also looks up string and drawable resource ids by name in the app's own package, where
 * getIdentifier gives 0 when nothing matches.
 */
package com.zenraria.common.utils;

import com.zenraria.common.base.CommonApp;

public class ReflectUtils {
    static public <T> T newInstance(String className) {
        T t = null;
        try {
            // The cast is unchecked, so a class of the wrong type fails only where the caller uses
            // the result.
            t = (T) Class.forName(className).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    static public int getStrId(String key) {
        return CommonApp.context.getResources().getIdentifier(key, "string", CommonApp.context.getPackageName());
    }

    static public int getDrawableId(String key) {
        return CommonApp.context.getResources().getIdentifier(key, "drawable", CommonApp.context.getPackageName());
    }
}
