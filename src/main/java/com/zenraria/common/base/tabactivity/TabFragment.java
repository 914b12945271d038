/*
 * Fragment version of the tab screen: a tab strip bound to a ViewPager, with a home button that
 * opens a grid of all tab names when there are more than nine tabs. Subclasses fill tabItems and
 * fragments through initTabItems and initFragments, which initView calls before building the pager
 * adapter. The two lists are matched by index. Pages are managed by the child fragment manager,
 * and the popup is built lazily on the first home tap and then reused.
 */
package com.zenraria.common.base.tabactivity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.zenraria.common.R;
import com.zenraria.common.base.base.BaseFragment;
import com.zenraria.common.utils.IndicatorUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class TabFragment extends BaseFragment implements View.OnClickListener
{
    protected List<TabItem> tabItems;
    protected List<Fragment> fragments;
    protected TabLayout tabLayout;
    protected ViewPager viewPager;
    protected TabPagerAdapter pagerAdapter;
    protected ImageView homeButton;
    private TabPopupWindow popupWindow;

    @Override
    protected int getLayoutId()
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
        tabLayout = findView(R.id.tabLayout);
        viewPager = findView(R.id.tabViewPager);
        homeButton = findView(R.id.tabHome);
        //导航条的各个子栏目
        initTabItems();
        initFragments();
        //填充ViewPager分页视图
        initViewPager();
        //修正指示器长度
        initIndicatorWidth();
        // More than nine means ten or more tabs; below that the button keeps its layout visibility
        // and gets no listener.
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
        // Uses the child fragment manager because the pages live inside this fragment rather than
        // directly in the activity.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, tabItems);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    protected void initIndicatorWidth() {
        IndicatorUtils.setIndicatorWidth(tabLayout, 0);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        //点击主页按钮，弹出PopupWindow
        if(id == R.id.tabHome) {
            showPopupWindow();
        }
        // Dismissing here needs a popup that an earlier home tap has already built.
        if(id == R.id.popup_view_space)
        {
            popupWindow.dismiss();
        }

    }

    protected void showPopupWindow() {
        if(popupWindow == null) {
            // The hosting activity serves as the popup's context, so this must run while the
            // fragment is attached.
            popupWindow = new TabPopupWindow(getActivity());
            popupWindow.setNewData(tabItems);
            popupWindow.setOnItemClickListener(new TabPopupWindow.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    //设置你点击的item
                    viewPager.setCurrentItem(position, true);
                    popupWindow.dismiss();
                }
            });
        }

        // Toggle: a tap while the popup is up only closes it.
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
