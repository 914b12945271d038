/*
 * Holds one product in a list: ids, full and short titles, picture, two prices, coupon and two
 * sales texts, a category number, video id, rate, an extra image and shop fields. All of it is
 * exposed through getters only.
 */
package com.zenraria.store.bean;

import java.io.Serializable;

public class GoodsBean implements Serializable {
    /**
     * itemid is a long, the same type as the id in GoodDetailBean.
     */
    private long itemid;
    private String itemtitle;
    private String itemshorttitle;
    private String itempic;
    private double itemprice;
    private double itemendprice;
    private String couponmoney;
    private String itemsale;
    private String itemsale2;
    private int fqcat;
    private long videoid;
    private double tkrates;
    /**
     * The getter keeps the underscore as getTaobao_image, matching the field name.
     */
    private String taobao_image;
    private String shoptype;
    private String shopname;
    /**
     * shopid is text here, while this class's other ids are numbers.
     */
    private String shopid;

    public long getItemid() {
        return itemid;
    }

    public String getItemtitle() {
        return itemtitle;
    }

    public String getItemshorttitle() {
        return itemshorttitle;
    }

    public String getItempic() {
        return itempic;
    }

    public double getItemprice() {
        return itemprice;
    }

    public double getItemendprice() {
        return itemendprice;
    }

    public String getCouponmoney() {
        return couponmoney;
    }

    public String getItemsale() {
        return itemsale;
    }

    public String getItemsale2() {
        return itemsale2;
    }

    public int getFqcat() {
        return fqcat;
    }

    public long getVideoid() {
        return videoid;
    }

    public double getTkrates() {
        return tkrates;
    }

    public String getTaobao_image() {
        return taobao_image;
    }

    public String getShoptype() {
        return shoptype;
    }

    public String getShopname() {
        return shopname;
    }

    public String getShopid() {
        return shopid;
    }
}
