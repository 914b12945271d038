/*
 * Android logging helpers that tag messages with the caller's file name and line number, found by
 * building a fresh stack trace. JSON is pretty-printed and logged in chunks.
 */
package com.zenraria.common.utils;

import android.util.Log;

public class LogUtils {
    /**
     * 警告，有可能影响程序运行
     */
    static public void w(String str) {
        Log.w(getMethodInfo(), str);
    }

    /**
     * 格式化并分段打印json日志
     */
    static public void j(String jsonString) {
        if (jsonString == null) {
            return;
        }
        jsonString = JsonUtils.format(jsonString);
        int maxLogSize = 200;
        // Chunks are 200 characters long, e.g. a length of 450 logs 0–200, 200–400 and 400–450.
        // For a length of 400 the third pass has start equal to end and returns.
        for (int i = 0; i <= jsonString.length() / maxLogSize; i++) {
            int start = i * maxLogSize;
            int end = (i + 1) * maxLogSize;
            end = end > jsonString.length() ? jsonString.length() : end;
            if(start == end) {
                return;
            }
            Log.i("json", jsonString.substring(start, end));

        }
    }

    /**
     * 打印异常日志
     */
    static public void e(Exception e) {
        if (e == null) {
            return;
        }

        e.printStackTrace();
        Log.e(getMethodInfo(), e + "");
    }

    /**
     * 获取调用处信息：文件名和第几行
     */
    static private String getMethodInfo() {
        Throwable ex = new Throwable();
        StackTraceElement[] stackElements = ex.getStackTrace();
        String stackInfo = "";
        // Element 0 is this method, element 1 is w or e, and element 2 is their caller, so this
        // only works when called directly from those methods.
        stackInfo = "=======" + stackElements[2].getFileName() + "(" + stackElements[2].getLineNumber() + ")";
        return stackInfo;
    }
}
