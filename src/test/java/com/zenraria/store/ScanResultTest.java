package com.zenraria.store;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.zenraria.store.ui.store.classify_detail.view.ClassifyDetailActivity;
import com.zenraria.store.utils.StoreHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ScanResultTest extends StoreUserTest {

    /**
     * Wraps the text as a successful result for request code 100, under the extra key "result".
     */
    private void scan(String text) {
        StoreHelper.handleScanResult(host, 100, Activity.RESULT_OK, new Intent().putExtra("result", text));
    }

    /**
     * Returns the last link recorded by AlibcTrade; with nothing opened yet, size() - 1 is -1 and
     * get throws.
     */
    private static String opened() {
        return AlibcTrade.OPENED.get(AlibcTrade.OPENED.size() - 1);
    }

    @Test
    public void itemLinkOtherLinkRouteAndPlainText() {
        scan("https://item.taobao.com/item.htm?id=7002");
        assertEquals("https://item.taobao.com/item.htm?id=7002", opened());
        scan("https://m.tb.cn/h.shop");
        assertEquals("https://m.tb.cn/h.shop", opened());

        // With activity checking on, starting an intent that no manifest entry resolves fails, so
        // the route must map to a declared screen.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        scan("red://store/classifyDetail?title=T&cid=1");
        Intent route = shadowOf(host).getNextStartedActivity();
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(route, 0);
        assertEquals(ClassifyDetailActivity.class.getName(), info.activityInfo.name);

        scan("口令 ABC123");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ClipboardManager cm = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(true, dialog.isShowing());
        assertEquals("口令 ABC123", ((android.widget.TextView) find(dialog, "口令 ABC123")).getText().toString());
        find(dialog, "复制").performClick();
        assertEquals("口令 ABC123", cm.getText().toString());
    }

    /**
     * Returns the first view in the dialog's window whose text matches; if nothing matches, get(0)
     * throws.
     */
    private static android.view.View find(Dialog dialog, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }
}
