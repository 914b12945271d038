package com.zenraria.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /** The day of the given time as yyMMdd, e.g. 261216. */
    public static String yyMMdd(long millis) {
        return new SimpleDateFormat("yyMMdd", Locale.US).format(new Date(millis));
    }
}
