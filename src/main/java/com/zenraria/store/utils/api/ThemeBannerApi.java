/*
 * Fetches banner themes for a location and passes the parsed page array to a ThemeCallback. Server
 * errors pass on the server's message, and transport failures pass "code:" followed by the code.
 */
package com.zenraria.store.utils.api;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.store.bean.ThemeBean;

import java.util.List;

public class ThemeBannerApi {
	/**
	 * Static and shared, so cancelRequests cancels banner requests from every instance.
	 */
	private static String TAG="ThemeApi";
	private ThemeCallback callback;

	private ThemeBannerApi() {

	}
	public static ThemeBannerApi newInstance(){
		return new ThemeBannerApi();
	}
	public void loadBanners(String location, ThemeCallback callback){
		// Read only when the response arrives, so calling loadBanners again before then sends the
		// first response to the new callback.
		this.callback=callback;
		HttpRequest.url("https://www.store.example/v4.0/store/banner")
				.params("location",location)
				.tag(TAG)
				.post(new HttpCallBack() {
					@Override
					public void onResponse(HttpResult result) {
						if(result.isSuccess()){
							List<ThemeBean> page=JsonUtils.jsonToList(JsonUtils.getArray(result.getData(),"page"),ThemeBean[].class);
							ThemeBannerApi.this.callback.onSuccess(page);
						}else{
							ThemeBannerApi.this.callback.onFailure( result.getMsg());
						}
					}

					@Override
					public void onFailure(int code) {
						ThemeBannerApi.this.callback.onFailure( "code:"+code);
					}
				});
	}
	public static void cancelRequests() {
		HttpRequest.cancel(TAG);
	}
	public interface ThemeCallback{
		void onSuccess(List<ThemeBean> themeList);
		void onFailure( String msg);
	}
}
