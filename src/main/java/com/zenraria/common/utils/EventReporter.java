/*
 * Posts the given event id as the "eventid" parameter to a fixed remote sendEvent endpoint. Both
 * callbacks are empty, so the caller learns nothing about success or failure.
 */
package com.zenraria.common.utils;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;

public class EventReporter {
    static public void sendEvent(String eventId) {
        HttpRequest.url("https://www.service-host.example/v4.0/manage/sendEvent")
                .params("eventid", eventId)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult result) {
                    }

                    @Override
                    public void onFailure(int code) {
                    }
                });
    }
}
