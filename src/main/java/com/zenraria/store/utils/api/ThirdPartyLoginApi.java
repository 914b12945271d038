/*
 * Makes sure the user has a server account id by chaining Baichuan login and server registration.
 * A stored id leads straight to success, an active session goes straight to registration, and
 * otherwise the login UI is shown first. Registration posts the session profile, stores the
 * returned user_id through LoginUtils, calls back and then posts LOGIN_SUCCESS.
 */
package com.zenraria.store.utils.api;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.common.utils.LoginUtils;
import com.zenraria.store.utils.alibc.AlibcHelper;

import java.util.HashMap;
import java.util.Map;

import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.ResourceUtils;

public class ThirdPartyLoginApi {

	private LoginCallback callback;

	public static ThirdPartyLoginApi newInstance() {
		return new ThirdPartyLoginApi();
	}

	public void excute(LoginCallback callback) {
		this.callback = callback;
		// A positive stored id means registration has already happened, so no login or request is
		// made.
		if (LoginUtils.getId() > 0) {
			this.callback.onSuccess();
		} else if (AlibcHelper.isLogin()) {
			register();
		} else {
			AlibcHelper.showLogin(new AlibcHelper.LoginListener() {
				@Override
				public void onSuccess(int resultCode, String msg, String data) {
					register();
				}

				@Override
				public void onFailure(int code, String msg) {
					ThirdPartyLoginApi.this.callback.onFailure(code, msg);
				}
			});
		}
	}

	private void register() {
		postRegister();
	}

	private void postRegister() {
		// Read only after an isLogin check or a login success; the session's nick, ids and avatar
		// become the registration fields.
		Session session = AlibcLogin.getInstance().getSession();
		Map<String, String> params = new HashMap<>();
		params.put("name", session.nick);
		params.put("open_id", session.openId);
		params.put("userid", session.userid);
		params.put("photo", session.avatarUrl);
		params.put("open_type", "0");
		// Concatenating with "" turns a null meta value into the text "null".
		params.put("channel", "" + ResourceUtils.getMetaString("UMENG_CHANNEL"));
		HttpRequest.url("https://www.store.example/v4.0/user/registerThird")
				.params(params)
				.tag("LoginApi")
				.post(new HttpCallBack() {
					@Override
					public void onResponse(HttpResult result) {
						if (result.isSuccess()) {
							// A missing user_id is stored as 0, so the next excute call still
							// treats the user as unregistered.
							LoginUtils.setId(JsonUtils.getLong(result.getData(), "user_id", 0));
							callback.onSuccess();

							EventMessage eventMessage = new EventMessage();
							eventMessage.type = "LOGIN_SUCCESS";
							EventBusHelper.post(eventMessage);
						} else {
							callback.onFailure(result.getCode(), result.getMsg());
						}
					}

					@Override
					public void onFailure(int code) {
						// Transport failures report an empty message.
						callback.onFailure(code, "");
					}
				});
	}

	public static void cancelRequests() {
		HttpRequest.cancel("LoginApi");
	}

	public interface LoginCallback {
		void onSuccess();

		void onFailure(int code, String msg);
	}
}
