package com.bridenia.lib.retrofit.support.throwable;

/**
 * Why a Retrofit call of HttpManager failed; the cause is the original error (e.g. retrofit2.HttpException).
 */
public class HttpThrowable extends Exception {

    public HttpThrowable(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
