package com.zenraria.common.base.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.zenraria.common.R;
import com.zenraria.common.base.CommonApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The error page and loading popup of BaseActivity and BaseFragment, on GenWebActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseScreenTest {
    private GenWebActivity activity;

    @Before
    public void init() {
        Application app = RuntimeEnvironment.getApplication();
        CommonApp.init(app);
        Intent intent = new Intent(app, GenWebActivity.class).putExtra("url", "about:blank");
        activity = Robolectric.buildActivity(GenWebActivity.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void errorPageShowsEachKindAndItsActionRetries() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.showErrorForNetwork();
        assertEquals("网络不给力，请检查网络设置", text(R.id.error_view_tv_desc));
        assertEquals("重试", text(R.id.error_view_tv_action));

        shadowOf(cm).setActiveNetworkInfo(connected);
        activity.showErrorForNetwork();
        assertEquals("暂无数据", text(R.id.error_view_tv_desc));
        assertEquals("刷新", text(R.id.error_view_tv_action));

        activity.showError2(404);
        assertEquals("请求出错，code：404", text(R.id.error_view_tv_desc));

        activity.findViewById(R.id.error_view_tv_action).performClick();
        assertNull(activity.findViewById(R.id.error_view_tv_desc));
    }

    @Test
    public void loadingPopupShowsAndGoes() {
        activity.layoutManager.showLoading("加载中");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(activity.layoutManager.isShowing());
        assertEquals("加载中", ((TextView) activity.layoutManager.getContentView().findViewById(R.id.progress_info)).getText());
        activity.layoutManager.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(activity.layoutManager.isShowing());
    }

    public static class PageFragment extends BaseFragment {
        boolean retried;

        @Override
        protected int getLayoutId() {
            return R.layout.item_staggered_text;
        }

        @Override
        protected void initView() {
        }

        @Override
        protected void initListener() {
        }

        @Override
        protected void initData() {
            showError(2);
        }

        @Override
        protected void onRetry() {
            retried = true;
            showContent();
        }
    }

    @Test
    public void fragmentErrorPageRetriesAndSharesTheActivitysPopup() {
        PageFragment fragment = new PageFragment();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.webviewContainer, fragment).commitNow();
        assertEquals(activity.layoutManager, fragment.layoutManager);
        assertEquals("暂无数据", ((TextView) fragment.findView(R.id.error_view_tv_desc)).getText().toString());
        fragment.findView(R.id.error_view_tv_action).performClick();
        assertTrue(fragment.retried);
        assertNull(fragment.findView(R.id.error_view_tv_desc));
        assertTrue(fragment.findView(R.id.item_staggered_tv).isShown());
    }
}
