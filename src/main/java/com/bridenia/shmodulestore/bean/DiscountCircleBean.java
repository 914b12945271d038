/*
 * Holds a list of discount-circle posts behind getters: getData() gives the posts, each post's
 * getCircleDetails() gives its images, and each image's getImageBase().getUrl() gives the picture
 * address. With no setters, any level can be null when the answer lacks it.
 */
package com.bridenia.shmodulestore.bean;

import java.util.List;

/**
 * Discount-circle posts: code 0 is success; each post has its text, id and image details.
 */
public class DiscountCircleBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String content;
        /**
         * id is an int, so an absent id reads as 0 rather than null.
         */
        private int id;
        private List<CircleDetailsBean> circleDetails;

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public List<CircleDetailsBean> getCircleDetails() {
            return circleDetails;
        }

        public static class CircleDetailsBean {
            private ImageBaseBean imageBase;

            public ImageBaseBean getImageBase() {
                return imageBase;
            }

            public static class ImageBaseBean {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
