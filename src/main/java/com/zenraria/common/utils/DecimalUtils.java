/*
 * Formats doubles as text with DecimalFormat, so fraction digits beyond the pattern are rounded
 * and trailing zeros are dropped, e.g. 3.0 gives "3" and 3.46 gives "3.5" with "#.#". The decimal
 * separator follows the default locale.
 */
package com.zenraria.common.utils;

import java.text.DecimalFormat;

public class DecimalUtils {
    /**
     * @return 返回的是String类型的
     */
    public static String cutDecimalOrInt(double digital) {
        DecimalFormat myformat = new DecimalFormat("#.#");
        return myformat.format(digital);
    }

    /**
     * @return 返回的是String类型的
     */
    public static String cutDecimalOrInt(String digital) {
        // Text that is not a number throws NumberFormatException here, uncaught.
        double value = Double.parseDouble(digital);
        return cutDecimalOrInt(value);
    }

    /**
     * @param pattern "#.#" 保留一位小数
     * @return 返回的是String类型的
     */
    public static String cutDecimal(double digital, String pattern) {
        DecimalFormat myformat = new DecimalFormat(pattern);
        return myformat.format(digital);
    }
}
