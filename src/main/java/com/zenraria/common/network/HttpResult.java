/*
 * Turns a JSON response body into code, message and data, so callers test isSuccess and then parse
 * the data text themselves.
 */
package com.zenraria.common.network;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's envelope: {"code": 200, "msg": "...", "data": ...}. Code 200 is success; data is handed on as JSON text.
 */
public class HttpResult {
    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private String data;

    HttpResult(int code, String msg, String data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public static HttpResult parse(String body) throws JSONException {
        JSONObject json = new JSONObject(body);
        Object data = json.opt("data");
        // A missing code reads as -1, so it can't count as success; absent data or a JSON null
        // becomes null rather than the text "null".
        return new HttpResult(json.optInt("code", -1), json.optString("msg"), data == null || data == JSONObject.NULL ? null : data.toString());
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
