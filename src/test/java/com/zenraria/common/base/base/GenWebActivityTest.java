/*
 * Checks that GenWebActivity, started with a "url" extra, loads that url into its WebView, hangs
 * the WebView directly under the webviewContainer view, and copies a title reported through its
 * WebChromeClient into the toolbar. CommonApp is initialised on the Robolectric application before
 * each test, and TestBackend is finished after each.
 */
package com.zenraria.common.base.base;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.zenraria.common.base.CommonApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import support.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GenWebActivityTest {
    @After
    public void finish() {
        TestBackend.finish();
    }

    @Before
    public void init() {
        CommonApp.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void showsThePageOfItsUrlWithItsTitleInTheToolbar() {
        String url = "file:///android_asset/agree_temp.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenWebActivity.class).putExtra("url", url);
        GenWebActivity activity = Robolectric.buildActivity(GenWebActivity.class, intent).setup().get();

        WebView webView = activity.webView;
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // getParent gives only the direct parent, so the WebView must be added straight into
        // webviewContainer and not into a wrapper inside it.
        assertEquals(activity.findViewById(com.zenraria.common.R.id.webviewContainer), webView.getParent());
        // The shadow returns the WebChromeClient the activity installed, so calling
        // onReceivedTitle by hand plays the part of a page reporting its title.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "用户协议");
        assertEquals("用户协议", activity.toolbar.getTitle().toString());
    }
}
