/*
 * Mutable data holder: six public fields, no methods or checks.
 */
package com.zenraria.store.bean;

public class ThemeBean {
    public int type;
    public String url;
    public int id;
    public String content;
    public String image;
    public String name;
}
