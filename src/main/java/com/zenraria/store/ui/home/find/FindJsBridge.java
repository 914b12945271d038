package com.zenraria.store.ui.home.find;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.zenraria.common.utils.JsonUtils;
import com.zenraria.store.utils.StoreHelper;

/**
 * 桥
 */
public class FindJsBridge {

    private Activity activity;

    public FindJsBridge(Activity activity) {
        this.activity = activity;
    }

    /**
     * Page JavaScript calls this as android.openProduct, on a WebView background thread. Only
     * data2 is read: it is JSON whose "itemid" holds a long.
     */
    @JavascriptInterface
    public void openProduct(String data1, String data2, int data3) {
        String id = JsonUtils.getString(data2, "itemid", "");
        StoreHelper.openGoodDetail(activity, null, null,  Long.parseLong(id));
    }
}
