/*
 * Wraps an HTML body fragment in a full UTF-8 document with fixed styles for paragraphs, h3
 * headings, full-width images and a 15px body padding. The body is inserted as given, without
 * escaping.
 */
package com.zenraria.common.utils;

public class HtmlUtils {
    /**
     * 自定义html
     */
    public static String autoHtml(String body) {
        String front = "<html> <head>  <meta charset=\"utf-8\" />  <style type=\"text/css\">  "
                + "   p {font-size:16px; color:#333333; text-align:justify; line-height:180%; margin-top: 3px; margin-bottom:3px;}  "
                + "  h3 {font-size:18px; color:#333333; text-align:justify; line-height:180%; padding: 0px; margin-top: 12px; margin-bottom:0px; font-weight:700;}  "
                + " img {width: 100%; height: auto; margin-top: 6px; margin-bottom:6px;}  "
                + "body {margin: 0; padding: 15px;}  </style>  </head> <body>";
        String behind = "</body></html>";
        return front + body + behind;
    }
}
