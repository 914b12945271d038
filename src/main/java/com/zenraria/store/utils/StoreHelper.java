/*
 * Static helpers for the store module: fetching and caching the category list, sizing price text,
 * routing theme banners and scan results to screens, and showing small UI pieces. fetchClassify
 * stores the server's category array in DiskCache under "store_i", and getCachedClassify reads the
 * same key, falling back to a bundled asset. openTheme and handleScanResult end in activity
 * launches, IntentLauncher deep links or AlibcHelper calls, with openTaobaoUrl choosing between
 * opening by pid and opening by URL. handleScanResult acts only on request code 100, the same code
 * used to launch the scanner.
 */
package com.zenraria.store.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenraria.common.base.CommonApp;
import com.zenraria.common.imagecache.ImageLoader;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.AppUtils;
import com.zenraria.common.utils.DensityUtils;
import com.zenraria.common.utils.IntentLauncher;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.common.utils.LoginUtils;
import com.zenraria.store.R;
import com.zenraria.store.bean.ClassifyBean;
import com.zenraria.store.bean.GoodDetailBean;
import com.zenraria.store.bean.GoodsBean;
import com.zenraria.store.bean.ThemeBean;
import com.zenraria.store.ui.other.FragmentActivity;
import com.zenraria.store.ui.other.webview.StoreWebActivity;
import com.zenraria.store.ui.store.active.ActiveActivity;
import com.zenraria.store.ui.store.good_detail.GoodDetailActivity;
import com.zenraria.store.ui.store.subject.view.SubjectActivity;
import com.zenraria.store.ui.user.login.view.LoginActivity;
import com.zenraria.store.utils.alibc.AlibcHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import unnamed.DialogBuilder;
import unnamed.DialogButton;
import unnamed.DiskCache;
import unnamed.ResourceUtils;

public class StoreHelper {

    public static void fetchClassify() {
        HttpRequest.url("https://www.shop-server.example/v4.0/hdk/superClassify").post(new HttpCallBack() {
            @Override
            public void onResponse(HttpResult result) {
                // Only the "page" array of the response data is kept.
                JSONArray array = JsonUtils.getArray(result.getData(), "page");
                // A null or empty array leaves the previous cache entry in place, so an empty
                // response never overwrites a stored list, and onFailure does nothing.
                if (array != null && array.length() > 0) {
                    DiskCache.getInstance().put("store_i", array.toString().getBytes());
                }
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

    public static List<ClassifyBean> getCachedClassify() {
        // Reads the key written by fetchClassify, so before the first successful fetch the bundled
        // asset is parsed instead.
        String json = DiskCache.getInstance().getString("store_i");
        if (TextUtils.isEmpty(json)) {
            json = ResourceUtils.getAssetsString("classify.java");
        }

        return JsonUtils.jsonToList(json, ClassifyBean[].class);
    }

    /**
     * The first character gets size outerSize, the characters up to the dot size integerSize, and
     * the dot and the rest size outerSize. For "¥12.50": [0,1) outerSize, [1,3) integerSize, [3,6)
     * outerSize.
     */
    public static Spannable buildSizedText(String s, int outerSize, int integerSize) {
        Spannable spannable = new SpannableString(s);
        // indexOf returns -1 without a dot and 0 for a leading dot, and both make i the full
        // length, so everything after the first character gets integerSize. For "¥12" the spans
        // are [0,1), [1,3) and an empty [3,3).
        int i = s.indexOf(".");
        if (i < 1) {
            i = s.length();
        }

        spannable.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(outerSize)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(integerSize)), 1, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(outerSize)), i, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    public static void openTheme(Activity activity, ThemeBean bean) {
        // Cases 101 to 106 return and the others break; with nothing after the switch both simply
        // end the method. default sits in the middle but still matches only types not listed.
        switch (bean.type) {
            case 1: {// URL
                // pid is null, so openTaobaoUrl opens bean.url by URL.
                StoreHelper.openTaobaoUrl(activity, bean.url, null);
            }
            break;

            case 2: {

                // Only this case reads id, content, image and name from the bean; the other cases
                // use type alone or url.
                Intent intent = new Intent(activity, SubjectActivity.class);
                intent.putExtra("id", bean.id);
                intent.putExtra("content", bean.content);
                intent.putExtra("image", bean.image);
                intent.putExtra("name", bean.name);
                activity.startActivity(intent);
            }
            break;

            case 3: // APP 内部跳转
                IntentLauncher.start(activity, bean.url);
                break;

            default: {

            }
            break;

            case 101: {// 实时榜单
                // FragmentActivity is told which fragment to host by its class name in
                // "fragmentClass", along with the title and back flags.
                Intent intent = new Intent(activity, FragmentActivity.class);
                intent.putExtra("title", ResourceUtils.getStr(R.string.shishibangdan));
                intent.putExtra("isShowTitle", false);
                intent.putExtra("isBack", true);
                intent.putExtra("fragmentClass", "unnamed.RankFragment");
                activity.startActivity(intent);
            }
            return;

            case 102:// 好友列表
            {// 登录
                // A logged-out user is sent to LoginActivity instead, and the target is not opened
                // afterwards.
                if (!LoginUtils.isLogin()) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }

                IntentLauncher.start(activity, "red://user/friends");
            }
            return;

            case 103: {// 分类
                Intent intent = new Intent(activity, FragmentActivity.class);
                intent.putExtra("isShowTitle", false);
                intent.putExtra("isBack", true);
                intent.putExtra("fragmentClass", "com.zenraria.store.ui.home.classify.view.ClassifyFragment");
                activity.startActivity(intent);
            }
            return;

            case 104: {// 我的
                Intent intent = new Intent(activity, FragmentActivity.class);
                intent.putExtra("isShowTitle", false);
                intent.putExtra("isBack", true);
                intent.putExtra("fragmentClass", "unnamed.MineFragment");
                activity.startActivity(intent);
            }
            return;

            case 105: {// 帮助

                IntentLauncher.start(activity, "red://user/help");
            }
            return;

            case 106: {
                if (!LoginUtils.isLogin()) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }

                IntentLauncher.start(activity, "red://user/glod");
            }
            return;

            case 107:
                activity.startActivity(new Intent(activity, ActiveActivity.class));
                break;
        }
    }

    public static void openGoodDetail(Context context, GoodsBean goodsBean, GoodDetailBean detailBean, long itemid) {
        Map<String, String> map = new HashMap<>();
        map.put("itemid", "" + itemid);
        // The analytics event "good_detail" is logged with the item id as a string before the
        // screen opens.
        MobclickAgent.onEvent(context, "good_detail", map);

        Intent intent = new Intent(context, GoodDetailActivity.class);
        // Both beans may be null, as when called from StoreNavigator.startGoodDetail; itemid is
        // always passed.
        intent.putExtra("goodsBean", goodsBean);
        intent.putExtra("detailBean", detailBean);
        intent.putExtra("itemid", itemid);
        context.startActivity(intent);
    }

    public static void openTaobaoUrl(Activity activity, String url, String pid) {
        // Both null and "" count as empty, so only a non-empty pid opens by pid, and url is then
        // ignored.
        if (!TextUtils.isEmpty(pid)) {
            new AlibcHelper(activity)
                    .openDetail(null, new WebViewClient(), new WebChromeClient(), pid);
        } else {
            new AlibcHelper(activity)
                    .openByUrl(null, new WebViewClient(), new WebChromeClient(), url);
        }
    }

    public static void openWebPage(Activity activity, String url) {
        Intent intent = new Intent(activity, StoreWebActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    public static boolean isAvailable() {
        return true;
    }

    /**
     * show coins toast
     */
    public static void showCoinsToast(int coins) {
        // Inflated with the application context, so no Activity is needed; for 5 coins the text
        // reads "+5".
        View view = LayoutInflater.from(CommonApp.context).inflate(R.layout.toast_coins, null);
        TextView textView = (TextView) view.findViewById(R.id.toast_tv_coins);
        textView.setText("+" + coins);

        Toast toast = new Toast(CommonApp.context);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Centered on screen, then shifted down by 60dp.
        toast.setGravity(Gravity.CENTER, 0, DensityUtils.dp2px(60));
        toast.setView(view);
        toast.show();
    }

    public static void loadImageWithSuffix(ImageView iv, String image, String suffix) {
        // Only alicdn images take the caller's suffix; haodanku images always get "-310" and
        // ignore suffix; others load unchanged.
        if (image.contains("img.alicdn.com")) {
            ImageLoader.getInstance().loadImage(iv, image + suffix);
        } else if (image.contains("img.haodanku.com")) {
            ImageLoader.getInstance().loadImage(iv, image + "-310");
        } else {
            ImageLoader.getInstance().loadImage(iv, image);
        }
    }

    public static void handleScanResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 100 is handled; any other result returns
        // silently.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode != 100) {
            return;
        }

        // When the result carries isAuth, the scanner is launched again with the same request code
        // instead of reading a result.
        if (data.getBooleanExtra("isAuth", false)) {
            IntentLauncher.start(activity, "red://zxing/capture", null, 100);
            return;
        }

        Bundle bundle = data.getExtras();
        String result = bundle.getString("result");

        // The prefix test runs on the lowercased text, so "HTTP" and "https" both count as web
        // links.
        if (!result.toLowerCase().startsWith("http")) {
            // Non-web text is first tried as an app deep link; if IntentLauncher reports false,
            // the raw text is shown in a dialog.
            if (!IntentLauncher.start(activity, result)) {
                showUrlDialog(activity, result);
            }
            return;
        }

        UrlParser.ParsedUrl url = UrlParser.parseUrl(result);
        // A web link with an id query parameter opens that item by id; UrlParser leaves parameter
        // values undecoded.
        if (url.params.containsKey("id")) {
            new AlibcHelper(activity).openDetail(null, null, null, url.params.get("id"));
            return;
        }

        // Without an id the link is opened by URL. When the checked package is missing,
        // openTaobaoUrl gets an empty pid, which also takes its open-by-URL branch.
        if (AppUtils.isAppInstalled("com.taobao.taobao")) {
            new AlibcHelper(activity).openByUrl(null, new WebViewClient(), new WebChromeClient(), result);
            return;
        }

        StoreHelper.openTaobaoUrl(activity, result, "");
    }

    private static void showUrlDialog(final Activity activity, final String content) {
        // The left button closes the dialog; the right button copies the text to the clipboard,
        // then closes it.
        new DialogBuilder(activity)
                .setMessage(content)
                .setLeftButton(new DialogButton(ResourceUtils.getStr(R.string.guanbi), new DialogBuilder.OnButtonClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog, int which) {
                        dialog.dismiss();
                    }
                }))
                .setRightButton(new DialogButton(ResourceUtils.getStr(R.string.fuzhi), new DialogBuilder.OnButtonClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog, int which) {
                        ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        manager.setText(content);
                        dialog.dismiss();
                    }
                }))
                .build().show();
    }
}
