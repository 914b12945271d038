/*
 * Builds a query or form string from a map, in the map's iteration order.
 */
package com.zenraria.common.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class ParamUtils {
    /** "k=v&k2=v2", keys and values URL-encoded (UTF-8). */
    public static String map2params(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (builder.length() > 0) {
                    builder.append('&');
                }
                // A null value becomes an empty one, so {"q": null} gives "q="; spaces encode as
                // "+", so "a b" becomes "a+b".
                builder.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a required charset in Java, so this path does not occur in practice.
            throw new IllegalStateException(e);
        }
        return builder.toString();
    }
}
