/*
 * Produces a GoodDetailBean for one item id by trying three sources in order. First comes a detail
 * given through setDetail, then the disk cache under "store_h" plus the id, and last a GoodsBean,
 * either given through setGoods or fetched from the itemDetail endpoint. The GoodsBean is copied
 * field by field into a new detail, which is cached and then passed to the DetailCallback stored
 * by excute. Every path, including network failure, ends in one call to the callback.
 */
package com.zenraria.store.utils.api;

import android.text.TextUtils;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.store.bean.GoodDetailBean;
import com.zenraria.store.bean.GoodsBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import unnamed.DiskCache;

public class GoodDetailLoader {

	private GoodDetailBean detail;
	private DetailCallback callback;
	private GoodsBean goods;
	private String itemId;

	public static GoodDetailLoader forItem(String itemId) {
		GoodDetailLoader loader = new GoodDetailLoader();
		loader.itemId = itemId;
		return loader;
	}

	public void setGoods(GoodsBean goods) {
		this.goods = goods;
	}

	public void excute(DetailCallback callback) {
		this.callback = callback;
		if (detail != null) {
			this.callback.onSuccess(detail);
		} else {
			GoodDetailBean detailBean = DiskCache.getInstance().getBean("store_h" + itemId, GoodDetailBean.class);
			// A cache entry is accepted only when its stored item id is above 1; an id of 0 or 1
			// counts as a miss and leads to fetching.
			if (detailBean.getItemid() > 1) {
				this.callback.onSuccess(detailBean);
			} else {
				fetchGoods();
			}
		}
	}

	private void fetchGoods() {
		if (goods != null) {
			buildDetail();
		} else {
			HttpRequest.url("https://www.store.example/v4.0/hdk/itemDetail")
					.tag("ItemDetailApi")
					.params("itemid", itemId)
					.post(new HttpCallBack() {
						@Override
						public void onResponse(HttpResult result) {
							if (result.isSuccess()) {
								JSONObject json = JsonUtils.getJSON(result.getData(), "itemDetail");
								goods = JsonUtils.jsonToBean(json, GoodsBean.class);
							}
							// Runs even when the result is not a success; goods then stays null
							// and the caller receives the -120004 failure.
							buildDetail();
						}

						@Override
						public void onFailure(int code) {
							buildDetail();
						}
					});
		}
	}

	private void buildDetail() {
		GoodDetailBean detailBean = new GoodDetailBean();
		// A goods bean with no title is treated as no item and reported with code -120004.
		if (goods == null || TextUtils.isEmpty(goods.getItemtitle())) {
			callback.onFailure(-120004, "暂无商品");
		} else {
			detailBean.setItemid(goods.getItemid());
			detailBean.setCid(goods.getFqcat());
			detailBean.setVideoid(goods.getVideoid());
			detailBean.setItemtitle(goods.getItemtitle());
			detailBean.setItemsale(goods.getItemsale());
			detailBean.setItemprice(goods.getItemprice());
			detailBean.setItemendprice(goods.getItemendprice());
			detailBean.setCouponmoney(goods.getCouponmoney());
			detailBean.setTkrates(goods.getTkrates());
			// With no comma-separated image list, the main picture becomes the only image. For
			// example, "a.jpg,b.jpg" would give two entries instead.
			if (TextUtils.isEmpty(goods.getTaobao_image())) {
				List<String> list = new ArrayList<>();
				list.add(goods.getItempic());
				detailBean.setImages(list);
			} else {
				detailBean.setImages(Arrays.asList(goods.getTaobao_image().split(",")));
			}
			detailBean.setShoptype(goods.getShoptype());
			detailBean.setShopname(goods.getShopname());
			// The item picture URL with a suffix added, so "p.jpg" becomes "p.jpg_50x50.jpg".
			detailBean.setShopicon(goods.getItempic() + "_50x50.jpg");
			// Parsed only when not empty; a non-numeric shop id throws NumberFormatException.
			if (!TextUtils.isEmpty(goods.getShopid())) {
				detailBean.setShopid(Long.parseLong(goods.getShopid()));
			}
			detailBean.setTaobaoDescUrl("https://mdetail.tmall.com/templates/pages/desc?id=" + itemId);
			// Uses the same key that excute reads, so the next loader for this id is served from
			// the cache without a network call.
			DiskCache.getInstance().put("store_h" + itemId, detailBean);
			callback.onSuccess(detailBean);
		}
	}

	public void setDetail(GoodDetailBean detail) {
		this.detail = detail;
	}

	/**
	 * Cancels by the fixed tag used in fetchGoods, which affects pending fetches from all loaders
	 * at once.
	 */
	public static void cancelRequests() {
		HttpRequest.cancel("ItemDetailApi");
	}

	public interface DetailCallback {
		void onSuccess(GoodDetailBean detail);

		void onFailure(int code, String msg);
	}
}
