/*
 * Builds and sends the item list request. Each setter adds one request parameter unless it is
 * given null, and the constructor seeds pid from AlibcHelper. load posts the collected map and
 * passes the parsed page and the server's min_id to a ListCallback, along with the caller's
 * requestId. buildQuery turns the same map into a query string. cancelRequests drops every pending
 * list request through the shared tag.
 */
package com.zenraria.store.utils.api;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.common.utils.ParamUtils;
import com.zenraria.store.R;
import com.zenraria.store.bean.GoodsBean;
import com.zenraria.store.utils.alibc.AlibcHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ResourceUtils;

public class GoodsListApi {
	/**
	 * Static tag shared by all instances, so cancelRequests cancels every list request, not only
	 * one instance's.
	 */
	private static String TAG = "ItemListApi";

	/**
	 * Keys are the server's parameter names; calling the same setter again overwrites the earlier
	 * value.
	 */
	private Map<String, String> params = new HashMap<>();
	private String requestId;
	private ListCallback callback;

	public static GoodsListApi newInstance() {
		return new GoodsListApi();
	}

	private GoodsListApi() {
		// pid is read once here, so an instance created before initSdk keeps the default pid.
		params.put("pid", AlibcHelper.getPid());
	}

	public GoodsListApi setPageSize(Integer pageSize) {
		// null leaves the parameter unset, or keeps a value set earlier; every other setter
		// follows the same rule.
		if (pageSize == null) {
			return this;
		}
		params.put("pageSize", pageSize.toString());
		return this;
	}

	public GoodsListApi setCurrPage(Integer currPage) {
		if (currPage == null) {
			return this;
		}
		params.put("currPage", currPage.toString());
		return this;
	}

	public GoodsListApi setNav(String nav) {
		if (nav == null) {
			return this;
		}
		params.put("nav", nav);
		return this;
	}

	public GoodsListApi setCid(String cid) {
		if (cid == null) {
			return this;
		}
		params.put("cid", cid);
		return this;
	}

	public GoodsListApi setSort(String sort) {
		if (sort == null) {
			return this;
		}
		params.put("sort", sort);
		return this;
	}

	public GoodsListApi setPriceMin(String priceMin) {
		if (priceMin == null) {
			return this;
		}
		params.put("price_min", priceMin);
		return this;
	}

	public GoodsListApi setPriceMax(String priceMax) {
		if (priceMax == null) {
			return this;
		}
		params.put("price_max", priceMax);
		return this;
	}

	public GoodsListApi setSaleMin(String saleMin) {
		if (saleMin == null) {
			return this;
		}
		params.put("sale_min", saleMin);
		return this;
	}

	public GoodsListApi setSaleMax(String saleMax) {
		if (saleMax == null) {
			return this;
		}
		params.put("sale_max", saleMax);
		return this;
	}

	public GoodsListApi setCouponMin(String couponMin) {
		if (couponMin == null) {
			return this;
		}
		params.put("coupon_min", couponMin);
		return this;
	}

	public GoodsListApi setCouponMax(String couponMax) {
		if (couponMax == null) {
			return this;
		}
		params.put("coupon_max", couponMax);
		return this;
	}

	/**
	 * Both fields are read when the response arrives. A second load on the same instance before
	 * the first one returns makes both responses report the second requestId and callback.
	 */
	public void load(String requestId, ListCallback callback) {
		this.requestId = requestId;
		this.callback = callback;
		HttpRequest.url("https://www.store.example/v4.0/hdk/itemlist")
				.params(params)
				.tag(TAG)
				.post(new HttpCallBack() {
					@Override
					public void onResponse(HttpResult result) {
						if(result.isSuccess()){
							List<GoodsBean> page=JsonUtils.jsonToList(JsonUtils.getArray(result.getData(),"page"),GoodsBean[].class);
							// Defaults to 0 when the field is absent, and is passed to onSuccess
							// as idBean, boxed as Integer.
							int min_id=JsonUtils.getInt(result.getData(),"min_id",0);
							GoodsListApi.this.callback.onSuccess(GoodsListApi.this.requestId,page,min_id);
						}else{
							GoodsListApi.this.callback.onFailure(GoodsListApi.this.requestId,result.getCode(),result.getMsg());
						}
					}

					@Override
					public void onFailure(int code) {
						// Transport failures add the code to the localized request_error text; for
						// example, code 500 gives that text followed by ",code:500".
						GoodsListApi.this.callback.onFailure(GoodsListApi.this.requestId,code, ResourceUtils.getStr(R.string.request_error)+",code:"+code);
					}
				});
	}
	/**
	 * Reads the live map, pid included, so the result reflects every setter called so far.
	 */
	public String buildQuery(){
		return ParamUtils.map2params(params);
	}
	public static void cancelRequests() {
		HttpRequest.cancel(TAG);
	}
	public interface ListCallback {
		void onSuccess(String requestId, List<GoodsBean> list, Object idBean);

		void onFailure(String requestId, int code, String msg);
	}
}
