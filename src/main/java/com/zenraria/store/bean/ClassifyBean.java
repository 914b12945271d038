package com.zenraria.store.bean;

import java.io.Serializable;
import java.util.List;

public class ClassifyBean implements Serializable {
    private int cid;
    private String name;
    private List<ClassifyBean2> data;

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public List<ClassifyBean2> getData() {
        return data;
    }

    public static class ClassifyBean2 implements Serializable {
        private String name;
        private List<ClassifyBean3> data;

        public String getName() {
            return name;
        }

        public List<ClassifyBean3> getData() {
            return data;
        }

        public static class ClassifyBean3 implements Serializable {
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
