/*
 * Holds a three-level category tree: each top category has an id, a name and second-level groups,
 * and each group has a name and a list of third-level entries with a name and an image. All three
 * levels are Serializable, so the whole tree can go into a Bundle or an Intent.
 */
package com.zenraria.store.bean;

import java.io.Serializable;
import java.util.List;

public class ClassifyBean implements Serializable {
    private int cid;
    private String name;
    private List<SecondClassifyBean> data;

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public List<SecondClassifyBean> getData() {
        return data;
    }

    public static class SecondClassifyBean implements Serializable {
        private String name;
        private List<ThirdClassifyBean> data;

        public String getName() {
            return name;
        }

        public List<ThirdClassifyBean> getData() {
            return data;
        }

        public static class ThirdClassifyBean implements Serializable {
            private String name;
            private String image;

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
