/*
 * One banner entry: the image address the adapter loads, plus an untyped payload for the caller.
 */
package unnamed;

/**
 * 对广告数据封装
 *
 */


public class BannerItem {
    public String imageUrl;
    public Object data;
}
