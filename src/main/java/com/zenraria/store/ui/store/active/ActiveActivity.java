/*
 * Shows a list of themes fetched from the banner API under a fixed label, and opens the theme the
 * user taps. The adapter is created empty in preInit, and initView and initListener both use it,
 * so preInit must run before them. initData requests the themes and replaces the adapter's data on
 * success. onRetry repeats that request, and onDestroy cancels pending banner requests.
 */
package com.zenraria.store.ui.store.active;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.utils.StatusBarUtils;
import com.zenraria.store.R;
import com.zenraria.store.bean.ThemeBean;
import com.zenraria.store.utils.StoreHelper;
import com.zenraria.store.utils.api.ThemeBannerApi;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.ResourceUtils;

/**
 * 描述:活动专场，商城的活动专区
 */
public class ActiveActivity extends BaseActivity {

    private ActiveAdapter adapter;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_active;
    }

    @Override
    protected void preInit() {
        super.preInit();
        // Starts with no data. Rows appear only when initData's request succeeds and calls
        // setNewData.
        adapter = new ActiveAdapter(null);
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);

        toolbar.setTitleTextColor(ResourceUtils.getColor(R.color.font_white));
        toolbar.setElevation(0f);
        toolbar.setNavigationIcon(ResourceUtils.getDrawable(R.drawable.icon_back_white));
        // Uses the same color that initStatusBar gives the status bar, so the toolbar and status
        // bar read as one band.
        toolbar.setBackgroundColor(ResourceUtils.getColor(R.color.main_red_tran));
        // Content is shown before any data arrives, so the screen shows an empty list until the
        // request returns.
        showContent();
        setTitle(ResourceUtils.getStr(R.string.remenhuodong));
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setColor(this, ResourceUtils.getColor(R.color.main_red_tran));
        StatusBarUtils.setDarkMode(this);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adpater, View view, int position) {
                // Reads the item through the outer adapter field rather than the callback's
                // parameter. Both point at the same adapter here.
                ThemeBean themeBean = (ThemeBean) adapter.getItem(position);
                StoreHelper.openTheme(ActiveActivity.this, themeBean);
            }
        });
    }

    @Override
    protected void initData() {
        ThemeBannerApi.newInstance()
                .loadBanners("商城活动", new ThemeBannerApi.ThemeCallback() {
                    @Override
                    public void onSuccess(List<ThemeBean> themes) {
                        // setNewData replaces the whole list, so a retry does not duplicate rows.
                        adapter.setNewData(themes);
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        // Retry simply issues the same banner request again.
        initData();
    }

    @Override
    public void onDestroy() {
        // cancelRequests is static, so it is called on the class rather than on the instance
        // created in initData. It runs before the base teardown.
        ThemeBannerApi.cancelRequests();
        super.onDestroy();
    }
}
