/*
 * Holds one best-seller page behind getters only: getData().getContent() gives the entries, each
 * entry's getSub() gives its products, and each product's getImg().getUrl() gives its picture.
 * There are no setters, so each field keeps its default (0 or null) unless it is set by
 * reflection. A caller walking the chain should check every level for null.
 */
package com.bridenia.shmodulestore.bean;

import java.util.List;

/**
 * A page of best sellers: code 0 is success; data holds the total and content entries, each with its sub products.
 */
public class BestSellerBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * total is stored apart from content, and nothing here checks it against the list's size.
         */
        private int total;
        private List<ContentBean> content;

        public int getTotal() {
            return total;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {
            private List<SubBean> sub;

            public List<SubBean> getSub() {
                return sub;
            }

            public static class SubBean {
                private ImgBeanX img;
                private String title;
                /**
                 * price and marketprice stay as the strings received, while sold is an int; no
                 * number parsing happens here.
                 */
                private String price;
                private int sold;
                private String marketprice;

                public ImgBeanX getImg() {
                    return img;
                }

                public String getTitle() {
                    return title;
                }

                public String getPrice() {
                    return price;
                }

                public int getSold() {
                    return sold;
                }

                public String getMarketprice() {
                    return marketprice;
                }

                public static class ImgBeanX {
                    private String url;

                    public String getUrl() {
                        return url;
                    }
                }
            }
        }
    }
}
