/*
 * Base screen with a scrolling tab strip bound to a ViewPager, plus a home button that opens a
 * grid of all tab names for direct jumps. preInit creates the two lists, and initView has
 * subclasses fill them through initTabItems and initFragments before it builds the adapter over
 * them, so both lists must be complete before initViewPager runs. tabItems and fragments are
 * matched by index, and the popup, the adapter and the strip all read the same tabItems list.
 */
package com.zenraria.common.base.tabactivity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.zenraria.common.R;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.utils.IndicatorUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class TabActivity extends BaseActivity implements View.OnClickListener
{
    protected List<TabItem> tabItems;
    protected List<Fragment> fragments;
    protected TabLayout tabLayout;
    protected ViewPager viewPager;
    protected TabPagerAdapter pagerAdapter;
    protected ImageView homeButton;
    /**
     * Built on the first home tap and reused afterwards.
     */
    private TabPopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutId()
    {
        return R.layout.activity_tab;
    }

    @Override
    protected void preInit()
    {
        super.preInit();
        fragments = new ArrayList<>();
        tabItems = new ArrayList<>();
    }

    @Override
    protected void initView()
    {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.tabViewPager);
        homeButton = findViewById(R.id.tabHome);
        //导航条的各个子栏目
        initTabItems();
        initFragments();
        //填充ViewPager分页视图
        initViewPager();
        //修正指示器长度
        initIndicatorWidth();
        // The home button appears only with ten or more tabs; with nine or fewer it keeps the
        // layout's own visibility and gets no listener.
        if(tabItems.size()>9)
        {
            homeButton.setVisibility(View.VISIBLE);
            homeButton.setOnClickListener(this);
        }
    }

    @Override
    protected void initListener()
    {

    }

    @Override
    protected void initData()
    {

    }

    protected void initViewPager() {
        // The page count comes from tabItems, so fragments must hold at least as many entries.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabItems);
        viewPager.setAdapter(pagerAdapter);
        // Tab titles come from the adapter's getPageTitle, and taps on the strip move the pager.
        tabLayout.setupWithViewPager(viewPager);
    }

    protected void initIndicatorWidth() {
        IndicatorUtils.setIndicatorWidth(tabLayout, 0);
    }

    @Override
    public void onClick(View view) {
        //点击主页按钮，弹出PopupWindow
        if(view.getId() == R.id.tabHome) {
            showPopupWindow();
        }
    }

    private void showPopupWindow() {
        // The item list is handed to the popup once, when it is created.
        if(popupWindow == null) {
            popupWindow = new TabPopupWindow(this);
            popupWindow.setNewData(tabItems);
            popupWindow.setOnItemClickListener(new TabPopupWindow.ItemClickListener() {
                // Smooth-scrolls to the chosen page, and the strip follows the pager; the popup
                // then closes.
                @Override
                public void onItemClick(int position) {
                    //设置你点击的item
                    viewPager.setCurrentItem(position, true);
                    popupWindow.dismiss();
                }
            });
        }

        // A second tap on the home button closes the popup instead of reopening it.
        if(popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        // The page may have changed by a swipe or a tap on the strip since the last time.
        popupWindow.setPosition(viewPager.getCurrentItem());
        //相对tabLayout的下面弹出popupWin
        popupWindow.showAsDropDown(tabLayout);
    }

    /**
     * 初始化fragment集合
     */
    protected abstract void initFragments();

    /**
     * 初始化tabItems集合
     */
    protected abstract void initTabItems();

}
