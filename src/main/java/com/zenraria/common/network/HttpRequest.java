/*
 * Each request object collects its params and tag. post or download then creates an OkHttp call on
 * one shared client and records it under the tag in a static map. OkHttp's callback turns the
 * answer into an HttpResult (parsed JSON for posts, the saved file's path for downloads) or a
 * failure code, and deliver hands that to the main thread. There the call is taken out of the map
 * before the callback runs; if cancel has already removed it, the callback is skipped.
 */
package com.zenraria.common.network;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.ResourceUtils;
import unnamed.UserSession;

/**
 * Form POST to the backend: {@code HttpRequest.url(u).params(k, v).tag(t).post(callback)}. Callbacks run on the
 * main thread; {@link #cancel(Object)} drops every pending request of a tag. The manifest meta-data API_HOST, when
 * set, replaces scheme, host and port of every URL, keeping its path and query.
 */
public class HttpRequest {
    /**
     * One client for all requests, with a 15 s connect timeout and a 30 s read timeout.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Pending calls by tag, locked on the map itself because OkHttp's threads and the main thread
     * both use it. null is a valid HashMap key, so untagged requests share one list.
     */
    private static final Map<Object, List<Call>> CALLS = new HashMap<>();

    private final String url;
    private final Map<String, String> params = new HashMap<>();
    private Object tag;
    private File file;

    private HttpRequest(String url) {
        this.url = url;
    }

    public static HttpRequest url(String url) {
        return new HttpRequest(url);
    }

    public HttpRequest params(String key, String value) {
        // A null value is sent as an empty string, and a repeated key keeps the last value.
        params.put(key, value == null ? "" : value);
        return this;
    }

    public HttpRequest params(Map<String, String> map) {
        for (Map.Entry<String, String> e : map.entrySet()) {
            params(e.getKey(), e.getValue());
        }
        return this;
    }

    public HttpRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** The file that {@link #download(HttpCallBack)} writes. */
    public HttpRequest downLoadFile(File file) {
        this.file = file;
        return this;
    }

    /** Rewrites the URL to the API_HOST meta-data, when the manifest sets one. */
    public static String resolve(String url) {
        String host = ResourceUtils.getMetaString("API_HOST");
        HttpUrl given = HttpUrl.parse(url);
        HttpUrl to = host == null ? null : HttpUrl.parse(host);
        // Without API_HOST, or when either URL fails to parse, the given URL is returned
        // unchanged.
        if (given == null || to == null) {
            return url;
        }
        // Path and query, such as /api/list?page=1, are kept while scheme, host and port come from
        // API_HOST; port() yields the scheme's default when API_HOST names no port.
        return given.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    public void post(final HttpCallBack callBack) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        Request.Builder request = new Request.Builder().url(resolve(url)).post(body.build());
        // The logged-in user's token goes with each post, as the Retrofit layer's "token" header does.
        String token = UserSession.getInstance().getUserToken();
        // With an empty token the header is left out.
        if (!token.isEmpty()) {
            request.header("token", token);
        }
        enqueue(request.build(), callBack, false);
    }

    /** GETs the URL into the file given by {@link #downLoadFile(File)}; success carries the file's path as data. */
    public void download(HttpCallBack callBack) {
        // A plain GET, sent without params or token; downLoadFile must be called before this,
        // because save writes to that file.
        enqueue(new Request.Builder().url(resolve(url)).build(), callBack, true);
    }

    public static void cancel(Object tag) {
        List<Call> calls;
        synchronized (CALLS) {
            // Taking the tag's list out first makes deliver skip these calls' results, even
            // results already posted to the main thread.
            calls = CALLS.remove(tag);
        }
        if (calls != null) {
            for (Call call : calls) {
                call.cancel();
            }
        }
    }

    private void enqueue(Request request, final HttpCallBack callBack, final boolean toFile) {
        final Call call = CLIENT.newCall(request);
        synchronized (CALLS) {
            // The call is registered before it is enqueued, so even an immediate answer finds it
            // in the map.
            List<Call> calls = CALLS.get(tag);
            if (calls == null) {
                CALLS.put(tag, calls = new ArrayList<>());
            }
            calls.add(call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // Network errors and cancelled calls both arrive here and become code -1.
                deliver(call, callBack, null, -1);
            }

            @Override
            public void onResponse(Call c, Response response) {
                HttpResult result = null;
                try {
                    if (response.isSuccessful()) {
                        // A 2xx body is parsed by HttpResult.parse or saved to the file; a parse
                        // or write error leaves result null.
                        result = toFile ? save(response) : HttpResult.parse(response.body().string());
                    }
                } catch (Exception e) {
                    result = null;
                } finally {
                    // Closing in finally frees the connection whatever happened while reading.
                    response.close();
                }
                // The code is -1 when the status was 2xx but the body could not be used, and the
                // HTTP status otherwise; it is ignored when a result exists.
                deliver(call, callBack, result, response.isSuccessful() ? -1 : response.code());
            }
        });
    }

    private HttpResult save(Response response) throws IOException {
        // Missing parent folders are created first, and FileOutputStream then truncates any
        // existing file.
        file.getParentFile().mkdirs();
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return new HttpResult(HttpResult.SUCCESS, null, file.getPath());
    }

    private void deliver(final Call call, final HttpCallBack callBack, final HttpResult result, final int code) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // The check and the removal run under the same lock as cancel, so each call is
                // either cancelled or delivered, never both.
                synchronized (CALLS) {
                    List<Call> calls = CALLS.get(tag);
                    if (calls == null || !calls.remove(call)) {
                        return; // cancelled
                    }
                    // An emptied list is dropped, so the map keeps no entry for a tag with nothing
                    // pending.
                    if (calls.isEmpty()) {
                        CALLS.remove(tag);
                    }
                }
                if (result != null) {
                    callBack.onResponse(result);
                } else {
                    callBack.onFailure(code);
                }
            }
        });
    }
}
