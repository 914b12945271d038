/*
 * Splits a URL string into the part before "?" and a map of query parameters with undecoded
 * values; null or blank input yields a null url and an empty map.
 */
package com.zenraria.store.utils;

import java.util.HashMap;
import java.util.Map;

public class UrlParser {

    public static class ParsedUrl {
        public String url;

        public Map<String, String> params;
    }

    public static ParsedUrl parseUrl(String input) {
        ParsedUrl url = new ParsedUrl();
        url.params = new HashMap<>();

        if (input == null) {
            return url;
        }

        input = input.trim();
        if (input.equals("")) {
            return url;
        }

        String[] array = input.split("\\?");

        url.url = array[0];
        // split drops trailing empty strings, so "p?" returns here with no params.
        if (array.length == 1) {
            return url;
        }

        array = array[1].split("&");

        for (String item : array) {
            String[] ss = item.split("=");
            // A parameter without "=" maps to "", and a repeated key keeps its last value, so
            // "p?id=5&f" gives url "p" and {id=5, f=""}.
            url.params.put(ss[0], ss.length > 1 ? ss[1] : "");
        }

        return url;
    }
}
