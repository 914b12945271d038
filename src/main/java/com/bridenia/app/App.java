/*
 * Application entry that, on each process start, runs one setup pass. It brings up the store SDK,
 * ensures a persisted UUID exists, and initialises the HTTP and density helpers. It then sets up
 * analytics from manifest meta-data and builds a fixed map of request headers, which it hands to
 * the shared HTTP configuration along with base URL, timeout and logging. Two separate IDs are
 * kept: one in AppPrefs and one in DiskCache under NATIVE_DIVICE_TDID. Only the DiskCache one is
 * sent as the deviceTDId header.
 */
package com.bridenia.app;

import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.bridenia.shmoduletaobao.StoreSdkInit;

import java.net.Proxy;
import java.util.HashMap;
import java.util.UUID;

import unnamed.AnalyticsUtils;
import unnamed.AppMetaUtils;
import unnamed.AppPrefs;
import com.zenraria.common.utils.DensityUtils;
import unnamed.HttpManager;
import unnamed.DiskCache;
import unnamed.UserSession;

/**
 * app
 */

public class App extends MultiDexApplication {

    @Override
    public void onCreate() {
        // Setup runs after the framework's own onCreate, so the application context is ready for
        // the helpers called in init.
        super.onCreate();
        init();
    }

    private void init() {
        //taobao
        StoreSdkInit.initStoreSdk(this);
        // A UUID is generated only when none is stored, so the same value is kept across launches.
        if (TextUtils.isEmpty(AppPrefs.getInstance(getApplicationContext()).getUUID())) {
            UUID uuid = UUID.randomUUID();
            AppPrefs.getInstance(getApplicationContext()).setUUID(uuid.toString());
        }
        HttpManager.init(this);
        DensityUtils.init(this);

        // 设置友盟统计
        AnalyticsUtils.init(this, AppMetaUtils.getMetaDataFromApp(this, "UMENG_APPKEY")
                , AppMetaUtils.getMetaDataFromApp(this, "TD_KEY"), AppMetaUtils.getMetaDataFromApp(this, "UMENG_CHANNEL"),
                AppMetaUtils.getMetaDataFromApp(this, "MAIN_CHANNEL"), AppMetaUtils.getMetaDataFromApp(this, "SUB_CHANNEL"));

        //设置header
        HashMap<String, String> mapHeader = new HashMap<>();
        mapHeader.put("channelid", "ANDROID");
        mapHeader.put("appstore", AppMetaUtils.getMetaDataFromApp(this, "UMENG_CHANNEL"));
        mapHeader.put("umengKey", AppMetaUtils.getMetaDataFromApp(this, "UMENG_APPKEY"));
        mapHeader.put("appid", AppMetaUtils.getPakageName());
        mapHeader.put("versionname", AppMetaUtils.getVersion());
        mapHeader.put("appVersion", String.valueOf(AppMetaUtils.getVersionCode()));
        mapHeader.put("umengChannel", AppMetaUtils.getMetaDataFromApp(this, "UMENG_CHANNEL"));
        mapHeader.put("merchantId", "DC_APPSTORE");
        mapHeader.put("deviceType", "android");
        mapHeader.put("bannerKey", "xmch_lable");

        // 设备id
        String uuid = DiskCache.getInstance().getString("NATIVE_DIVICE_TDID");
        // Same create-once pattern as above. The value is "UUID" followed by a random UUID, stored
        // as bytes and read back as a string on later launches.
        if (TextUtils.isEmpty(uuid)) {
            uuid = "UUID" + UUID.randomUUID();
            DiskCache.getInstance().put("NATIVE_DIVICE_TDID", uuid.getBytes());
        }
        mapHeader.put("deviceTDId", uuid);

        // The token header is added only when a user token is present at this point in startup.
        if (!TextUtils.isEmpty(UserSession.getInstance().getUserToken())) {
            mapHeader.put("token", UserSession.getInstance().getUserToken());
        }

        //应用初始化配置
        HttpManager.configureHttp()
                .setBaseUrl("http://203.0.113.10:8082/")
                .setConnectTimeout(30)
                .setMapHeader(mapHeader)
                .setIsUseLog(true);
        // Proxy.NO_PROXY makes the HTTP client connect directly, ignoring any system proxy
        // setting.
        HttpManager.configureHttp().getOkHttpClientBuilder().proxy(Proxy.NO_PROXY);
    }

}
