/*
 * Holds one product's detail: ids, title, sales text, prices, coupon text, rate, image list, shop
 * fields and a description address. Unlike GoodsBean, every field has a setter, so the object can
 * be filled from code, and it is Serializable, so it can travel in an Intent.
 */
package com.zenraria.store.bean;

import java.io.Serializable;
import java.util.List;

public class GoodDetailBean implements Serializable {
    /**
     * itemid and videoid are long, so ids beyond the int range fit.
     */
    private long itemid;
    private int cid;
    private long videoid;
    private String itemtitle;
    /**
     * Sales and coupon amount are kept as text, while the two prices are doubles.
     */
    private String itemsale;
    private double itemprice;
    private double itemendprice;
    private String couponmoney;
    private double tkrates;
    private List<String> images;
    private String shoptype;
    private String shopname;
    private String shopicon;
    /**
     * shopid is a long here but text in GoodsBean, so copying it between the two needs a
     * conversion.
     */
    private long shopid;
    private String taobaoDescUrl;

    public long getItemid() {
        return itemid;
    }

    public void setItemid(long itemid) {
        this.itemid = itemid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public long getVideoid() {
        return videoid;
    }

    public void setVideoid(long videoid) {
        this.videoid = videoid;
    }

    public String getItemtitle() {
        return itemtitle;
    }

    public void setItemtitle(String itemtitle) {
        this.itemtitle = itemtitle;
    }

    public String getItemsale() {
        return itemsale;
    }

    public void setItemsale(String itemsale) {
        this.itemsale = itemsale;
    }

    public double getItemprice() {
        return itemprice;
    }

    public void setItemprice(double itemprice) {
        this.itemprice = itemprice;
    }

    public double getItemendprice() {
        return itemendprice;
    }

    public void setItemendprice(double itemendprice) {
        this.itemendprice = itemendprice;
    }

    public String getCouponmoney() {
        return couponmoney;
    }

    public void setCouponmoney(String couponmoney) {
        this.couponmoney = couponmoney;
    }

    public double getTkrates() {
        return tkrates;
    }

    public void setTkrates(double tkrates) {
        this.tkrates = tkrates;
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * Stores the given list itself, so later changes to that list show here.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getShoptype() {
        return shoptype;
    }

    public void setShoptype(String shoptype) {
        this.shoptype = shoptype;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getShopicon() {
        return shopicon;
    }

    public void setShopicon(String shopicon) {
        this.shopicon = shopicon;
    }

    public void setShopid(long shopid) {
        this.shopid = shopid;
    }

    public String getTaobaoDescUrl() {
        return taobaoDescUrl;
    }

    public void setTaobaoDescUrl(String taobaoDescUrl) {
        this.taobaoDescUrl = taobaoDescUrl;
    }
}
