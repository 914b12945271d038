/*
 * Reports a coin-earning action to the server. On success it shows a toast with the amount granted
 * and posts a GET_COINS_SUCCESS event carrying the type id and the coin count; a failed request
 * does nothing.
 */
package com.zenraria.store.utils.api;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.store.utils.StoreHelper;

import unnamed.EventBusHelper;
import unnamed.EventMessage;

public class CoinsApi {

	private CoinsApi() {
	}

	public static CoinsApi newInstance() {
		return new CoinsApi();
	}

	/**
	 * typeId is sent as a decimal string, and a successful response with no coins field gives 0
	 * coins.
	 */
	public void requestCoins(int typeId, String ext) {
		HttpRequest.url("https://www.store.example/v4.0/coins/getCoins")
				.params("type_id", typeId + "")
				.params("ext", ext)
				.tag(this)
				.post(new HttpCallBack() {
					@Override
					public void onResponse(HttpResult result) {
						if (result.isSuccess()) {
							int coins = JsonUtils.getInt(result.getData(), "coins", 0);
							StoreHelper.showCoinsToast(coins);
							EventMessage eventMessage = new EventMessage();
							eventMessage.type = "GET_COINS_SUCCESS";
							// The payload order is {typeId, coins}, so subscribers read it by
							// index.
							eventMessage.data = new int[]{typeId, coins};
							EventBusHelper.post(eventMessage);
						}
					}

					@Override
					public void onFailure(int code) {

					}
				});
	}
}
