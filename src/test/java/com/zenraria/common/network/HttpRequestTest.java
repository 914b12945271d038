/*
 * Runs HttpRequest against TestBackend. A POST gets the response envelope, a server error code
 * still arrives through onResponse with success false, and an unreachable host gives onFailure
 * with -1. cancel(tag) drops only that tag's callbacks, and resolve swaps scheme, host and port
 * for the API host. collect turns every callback into a string in answers, which the tests poll
 * with TestBackend.await because callbacks come later.
 */
package com.zenraria.common.network;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import support.TestBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpRequestTest {
    @After
    public void finish() {
        TestBackend.finish();
    }

    /**
     * Written by the callbacks and read by the test; each test reads it only after await has seen
     * it filled.
     */
    private final List<Object> answers = new ArrayList<>();

    /**
     * A success from collect("a") with code 200, message ok and data {...} becomes
     * "a:200:true:ok:{...}"; a failure with code -1 becomes "a:failure:-1".
     */
    private HttpCallBack collect(final String name) {
        return new HttpCallBack() {
            @Override
            public void onResponse(HttpResult result) {
                answers.add(name + ":" + result.getCode() + ":" + result.isSuccess() + ":" + result.getMsg() + ":" + result.getData());
            }

            @Override
            public void onFailure(int code) {
                answers.add(name + ":failure:" + code);
            }
        };
    }

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void postReachesTheStandInThroughApiHostAndGetsTheEnvelope() throws Exception {
        // The host in this URL is swapped for the API host, as the resolve test below shows, so
        // the call lands on the local backend; awaitRequest confirms the path and product_id it
        // received.
        HttpRequest.url("https://config.example/v4.0/manage/config").params("product_id", "2").post(collect("a"));
        TestBackend.await(() -> !answers.isEmpty());
        assertEquals("2", TestBackend.awaitRequest("/v4.0/manage/config").param("product_id"));
        String answer = (String) answers.get(0);
        assertTrue(answer, answer.startsWith("a:200:true:ok:"));
        // The text after the fixed prefix is the JSON data; splashImage is checked by suffix only,
        // because its host part depends on the running backend.
        String splash = new JSONObject(answer.substring("a:200:true:ok:".length())).getString("splashImage");
        assertTrue(splash, splash.endsWith("/img/splash2.png"));
    }

    @Test
    public void serverErrorCodeReachesOnResponseAsNoSuccess() {
        HttpRequest.url("https://config.example/v4.0/manage/config").params("product_id", "9").post(collect("a"));
        TestBackend.await(() -> !answers.isEmpty());
        // Product 9 has no config: the 404 envelope arrives with success false, the server's
        // message and null data, which string concatenation prints as "null".
        assertEquals("a:404:false:no config for product 9:null", answers.get(0));
    }

    @Test
    public void unreachableServerReachesOnFailure() {
        // Nothing listens on port 1 of the local host, so the connection fails and the failure
        // path with code -1 runs.
        TestBackend.setApiHost("http://127.0.0.1:1");
        HttpRequest.url("https://config.example/v4.0/manage/config").params("product_id", "1").post(collect("a"));
        TestBackend.await(() -> !answers.isEmpty());
        assertEquals("a:failure:-1", answers.get(0));
    }

    @Test
    public void cancelStopsTheCallbacksOfItsTagOnly() throws Exception {
        HttpRequest.url("https://config.example/v4.0/manage/config").params("product_id", "1").tag("gone").post(collect("gone"));
        // The cancel comes right after the post, so the "gone" callback must be suppressed even
        // though its request was already sent.
        HttpRequest.cancel("gone");
        HttpRequest.url("https://config.example/v4.0/manage/config").params("product_id", "1").tag("kept").post(collect("kept"));
        TestBackend.await(() -> !answers.isEmpty());
        // After the first answer arrives, the extra wait leaves time for a late "gone" callback,
        // so a count of one shows it never came.
        Thread.sleep(300);
        TestBackend.await(() -> true);
        assertEquals(1, answers.size());
        assertTrue(((String) answers.get(0)).startsWith("kept:200:true"));
    }

    @Test
    public void apiHostReplacesSchemeHostAndPortOnlyAndNothingWithoutIt() {
        String url = "https://www.store.example/v4.0/hdk/itemlist?a=1";
        TestBackend.setApiHost("http://127.0.0.1:8082");
        // Only scheme, host and port change; the path and query /v4.0/hdk/itemlist?a=1 pass
        // through unchanged.
        assertEquals("http://127.0.0.1:8082/v4.0/hdk/itemlist?a=1", HttpRequest.resolve(url));
        TestBackend.setApiHost(null);
        // With no API host set, resolve returns the URL untouched.
        assertEquals(url, HttpRequest.resolve(url));
    }
}
