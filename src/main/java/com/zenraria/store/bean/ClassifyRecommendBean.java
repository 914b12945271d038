/*
 * A recommended category entry with an id, a name and an image, read through getters only.
 */
package com.zenraria.store.bean;

public class ClassifyRecommendBean {
    private int cid;
    private String name3;
    private String image;

    public int getCid() {
        return cid;
    }

    public String getName3() {
        return name3;
    }

    public String getImage() {
        return image;
    }
}
