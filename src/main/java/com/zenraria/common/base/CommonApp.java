/*
 * Holds process-wide startup state. init stores the application context, copies the screen size in
 * pixels into DensityUtils, starts the Umeng SDK and sets the flag that isSdk reports. initConfig
 * posts the product id read from manifest meta-data, then hands the parsed reply to
 * CommonConfig.update, which writes it to the disk cache.
 */
package com.zenraria.common.base;

import android.content.Context;
import android.util.DisplayMetrics;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.DensityUtils;
import com.zenraria.common.utils.JsonUtils;
import com.umeng.commonsdk.UMConfigure;

import unnamed.ResourceUtils;

public class CommonApp {

    /**
     * Starts false, and only init ever sets it to true, when the package name differs from the
     * literal it checks.
     */
    private static boolean sdkEnabled;

    public static Context context;

    public static void init(Context context) {
        CommonApp.context = context;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        DensityUtils.screenHeight = displayMetrics.heightPixels;
        DensityUtils.screenWidth = displayMetrics.widthPixels;
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);
        if (!context.getPackageName().equals("com.example.red")) {
            sdkEnabled = true;
        }
    }


    public static boolean isSdk() {
        return sdkEnabled;
    }

    private static void initConfig() {
        HttpRequest.url("https://config.example/v4.0/manage/config")
                .params("product_id", "" + ResourceUtils.getMetaInt("product"))
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult result) {
                        CommonConfig c = JsonUtils.<CommonConfig>jsonToBean(result.getData(), CommonConfig.class);
                        CommonConfig.update(c);
                    }

                    // On failure nothing is written, so any config cached by an earlier success
                    // stays in place.
                    @Override
                    public void onFailure(int errorCode) {

                    }
                });
    }


}
