package com.zenraria.common.network;

/**
 * Answer of an {@link HttpRequest}, delivered on the main thread.
 */
public interface HttpCallBack {
    /** The server answered with its envelope; see {@link HttpResult#isSuccess()}. */
    void onResponse(HttpResult result);

    /** No envelope: the HTTP status, or -1 when the server could not be reached or answered no JSON. */
    void onFailure(int code);
}
