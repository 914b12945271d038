/*
 * Shows a splash image chosen by the home template and asks a server for the start configuration,
 * which saves a template and a home URL into preferences. Two seconds after creation, a posted
 * runnable opens WebActivity if a home URL is stored, or MainActivity otherwise, then finishes the
 * splash. The request and the timer run independently: the runnable reads whatever is in
 * preferences at that moment. A response that arrives later only affects the next launch.
 */
package com.bridenia.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.hngq.xmch.R;
import com.bridenia.app.base.BaseActivity;
import com.bridenia.shmodulecuohe.bean.StartConfigBean;
import com.bridenia.lib.base.WebActivity;
import com.bridenia.lib.retrofit.support.throwable.HttpThrowable;

import io.reactivex.Observable;

import java.util.HashMap;

import unnamed.AppMetaUtils;
import unnamed.AppPrefs;
import unnamed.CuoheApi;
import unnamed.AppConfig;
import unnamed.HttpCallback;
import unnamed.HttpManager;

public class SplashActivity extends BaseActivity {
    /**
     * Created with the activity, so posted runnables run on the thread that built it. onDestroy
     * clears everything it holds.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        ImageView img = findViewById(R.id.loan_loading);
        String templetType = AppPrefs.getInstance(SplashActivity.this).getHomeTemplate();
        if (TextUtils.isEmpty(templetType)){
            templetType = AppMetaUtils.getMetaDataFromApp(this, "APP_TEMPLATE_VLAUE");
        }
        // A template starting with "DC_TMPL" (such as "DC_TMPL101") gets the loan splash image;
        // any other value, such as "DC_TK02", gets the generic one.
        if (templetType.startsWith("DC_TMPL")){
            img.setImageResource(R.mipmap.loading_page_loan);
        }else{
            img.setImageResource(R.mipmap.loading_page);
        }
        // From Lollipop on, the layout extends under a transparent status bar, so the splash image
        // fills the top of the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // The request is started before the delay is posted, but nothing waits for its response
        // before the two-second launch decision.
        getStartCfg();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
               if (!TextUtils.isEmpty(AppPrefs.getInstance(SplashActivity.this).getHomeUrlPage())) {
                    Intent intent = new Intent();
                    intent.setClass(SplashActivity.this, WebActivity.class);
                    intent.putExtra("WEB_URL", AppPrefs.getInstance(SplashActivity.this).getHomeUrlPage());
                    intent.putExtra("NEED_INSTSALL", true);
                    intent.putExtra("HIDE_TOOLBAR", true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                }
                // Finishing here removes the splash from the back stack, so backing out of the
                // next screen does not return to it.
                finish();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // A splash left before its two seconds opens no screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 获取启动页配置相关参数
     */
    private void getStartCfg () {
        // Sends the UMENG_APPKEY and UMENG_CHANNEL manifest values and the app's version code.
        HashMap<String, String> parames = new HashMap<>();
        parames.put("umengKey", AppMetaUtils.getMetaDataFromApp(SplashActivity.this, "UMENG_APPKEY"));
        parames.put("umengChannel",  AppMetaUtils.getMetaDataFromApp(SplashActivity.this, "UMENG_CHANNEL"));
        parames.put("appVersion", String.valueOf(AppMetaUtils.getVersionCode()));
        // Switches the request domain to a fixed address before the service interface is obtained
        // and the start-config call is built.
        AppConfig.changeDomain("http://203.0.113.10:8082/");
        Observable<StartConfigBean> start = HttpManager.httpManager().getService(CuoheApi.class)
                .getStartConfig(parames);
        HttpManager.httpManager().commonRequest(start, new HttpCallback<StartConfigBean>() {
            @Override
            public void onResult(StartConfigBean bean) {
                // Only a response with code 1 touches preferences; any other code leaves the
                // values from the previous launch in place.
                if (1 == bean.getCode()){
                    String typeId = bean.getResult().getTypeId();
                    String linkUrl = bean.getResult().getLinkUrl();
                    bean.getResult().getExtendParams();
                    // A null or empty type id stores "". MainActivity and this splash then treat
                    // the empty value as absent and fall back to the manifest template.
                    if (typeId != null && !TextUtils.isEmpty(typeId)){
                        AppPrefs.getInstance(SplashActivity.this).setHomeTemplate(typeId);
                    }else{
                        AppPrefs.getInstance(SplashActivity.this).setHomeTemplate("");
                    }

                    // A null or empty link stores "", which sends the next launch (or this one, if
                    // the reply beats the timer) to MainActivity instead of WebActivity.
                    if (linkUrl != null && !TextUtils.isEmpty(linkUrl)){
                        AppPrefs.getInstance(SplashActivity.this).setHomeUrlPage(linkUrl);
                    }else{
                        AppPrefs.getInstance(SplashActivity.this).setHomeUrlPage("");
                    }
                }
            }
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(HttpThrowable e) {

            }
        }, "");
    }

}
