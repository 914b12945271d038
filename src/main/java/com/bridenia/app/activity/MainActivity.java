/*
 * Hosts the main tab screen, whose set of tabs depends on a template string. The template comes
 * from preferences, or from the manifest metadata when preferences hold none. initData fills four
 * parallel lists (icons, titles, fragments) through addFragment, wraps them as tab entities for
 * the CommonTabLayout and hands the fragment list to a pager adapter. initListener then keeps the
 * tab bar and the ViewPager in step in both directions. onCreate must call initView before the
 * other two, because both use the views it looks up. A double back press exits.
 */
package com.bridenia.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.flyco.tablayout.CommonTabLayout;
import com.zenraria.store.ui.home.find.FindFragment;
import com.zenraria.store.utils.StoreNavigator;
import com.hngq.xmch.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppMetaUtils;
import unnamed.AppPrefs;
import unnamed.HomeFragment;
import unnamed.LoanListFragment;
import unnamed.MxdListFragment;
import unnamed.UserCenterFragment;
import unnamed.ProjectHomeFragment;
import unnamed.ProjectAllFragment;
import unnamed.ProjectMineFragment;
import unnamed.HomeFragmentSh4;
import unnamed.MineFragmentSh4;
import unnamed.VideoFragment;
import unnamed.ShAllFragment;
import unnamed.ShHomeFragment;
import unnamed.ShMineFragment;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import unnamed.PrivacyDialog;

/**
 * 主页面
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Looked up in initView; the DC_TK03 branch of initData already sets its text colours, so it
     * must be assigned before initData runs.
     */
    private CommonTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Time of the last back press that showed the exit toast, in milliseconds. It starts at 0, so
     * the first press always falls outside the 2000 ms window.
     */
    private long lastBackPressTime = 0;

    /**
     * These four lists are parallel: index i of each describes tab i. Only addFragment appends to
     * them, and it appends to all four at once.
     */
    private ArrayList<Integer> selectedIcons = new ArrayList<>();
    private ArrayList<Integer> unselectedIcons = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Filled from the parallel lists at the end of initData. It holds an ArrayList, which is what
     * makes the raw cast passed to setTabData work.
     */
    private List<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        initData();
        initListener();

        // An empty or missing value under this key is read as "not yet agreed", and the privacy
        // dialog is shown on every launch until something stores a value there.
        String xyFlag = AppPrefs.getInstance(getApplication()).getCommonString("dc_xyflag_key");
        if(TextUtils.isEmpty(xyFlag)){
            //首次安装弹出协议
            new PrivacyDialog(this).show();
        }
    }

    private void initData() {
        // The template saved by SplashActivity from the start config wins. An empty saved value
        // (which the splash stores when the server sends no type) falls back to the manifest
        // value.
        String templetType = AppPrefs.getInstance(MainActivity.this).getHomeTemplate();
        if (TextUtils.isEmpty(templetType)){
            templetType = AppMetaUtils.getMetaDataFromApp(MainActivity.this, "APP_TEMPLATE_VLAUE");
        }
        // A template matching none of the cases gets the default project tabs. For example,
        // "DC_TMPL102" starts with the same prefix as "DC_TMPL101" but still lands in default.
        switch (templetType){
            case "DC_TMPL101":{
                //贷超类
                addFragment(R.drawable.tab_icon_home_pre, R.drawable.tab_icon_home, "首页", new HomeFragment());
                addFragment(R.drawable.tab_icon_all_pre, R.drawable.tab_icon_all, "全部贷款", new LoanListFragment());
                addFragment(R.drawable.tab_icon_fast_pre, R.drawable.tab_icon_fast_del, "秒下贷", new MxdListFragment());
                addFragment(R.drawable.tab_icon_mine_pre, R.drawable.tab_icon_mine, "我的", new UserCenterFragment());
                break;
            }
            case "DC_TK02":{
                addFragment(R.drawable.tab_icon_home_pre_sh_2, R.drawable.tab_icon_home_fel_sh_2, "首页", new ShHomeFragment());
                addFragment(R.drawable.tab_icon_all_pre_sh_2, R.drawable.tab_icon_all_fel_sh_2, "全部", new ShAllFragment());
                addFragment(R.drawable.tab_icon_mine_pre_sh_2, R.drawable.tab_icon_mine_fel_sh_2, "我的",new ShMineFragment());
                break;
            }
            case "DC_TK03":{
                // Only this template overrides the tab text colours; the others keep the layout's
                // defaults.
                tabLayout.setTextSelectColor(ContextCompat.getColor(this,com.bridenia.lib.R.color.color_333));
                tabLayout.setTextUnselectColor(ContextCompat.getColor(this,com.bridenia.lib.R.color.color_999));

                addFragment(R.drawable.tab_icon_home_pre_sh_4, R.drawable.tab_icon_home_sh_4, "首页", new HomeFragmentSh4());
                addFragment(R.drawable.tab_icon_video_pre_sh_4, R.drawable.tab_icon_video_sh_4, "视频", new VideoFragment());
                addFragment(R.drawable.tab_icon_user_pre_sh_4, R.drawable.tab_icon_user_sh_4, "我的",new MineFragmentSh4());
                break;
            }
            case "DC_TK04":{
                //电商分类
                addFragment(R.drawable.icon_classify_select, R.drawable.icon_classify_unselect, "分类", StoreNavigator.getClassifyFrag());//分类
                addFragment(R.drawable.icon_ranking_select, R.drawable.icon_ranking_unselect, "榜单", StoreNavigator.getRankingFrag());//榜单
                addFragment(R.drawable.icon_collection_pink, R.drawable.icon_collection, "发现", new FindFragment());//发现
                addFragment(R.drawable.icon_mine_select, R.drawable.icon_mine_unselect, "我的", new com.bridenia.shmoduletaobao.fragment.UserCenterFragment());//我的
                break;
            }
            default:{
                //默认项目
                addFragment(R.drawable.tab_icon_home_pre, R.drawable.tab_icon_home, "首页", new ProjectHomeFragment());//首页
                addFragment(R.drawable.tab_icon_all_pre, R.drawable.tab_icon_all, "全部项目", new ProjectAllFragment());//全部项目
                addFragment(R.drawable.tab_icon_mine_pre, R.drawable.tab_icon_mine, "我的", new ProjectMineFragment());//我的
                break;
            }
        }

        // Each anonymous entity captures its own final copy of the index. Its getters read the
        // lists at call time, so they rely on the lists not being reordered afterwards.
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            tabEntities.add(new CustomTabEntity() {

                @Override
                public String getTabTitle() {
                    return titles.get(position);
                }

                @Override
                public int getTabSelectedIcon() {
                    return selectedIcons.get(position);
                }

                @Override
                public int getTabUnselectedIcon() {
                    return unselectedIcons.get(position);
                }
            });
        }
        tabLayout.setTabData((ArrayList) tabEntities);
        // The adapter receives the same list object as the field, not a copy, so the pager's page
        // count and the tab count both come from addFragment calls.
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
    }

    private void initView() {
        tabLayout = findViewById(R.id.xyk_layout);
        viewPager = findViewById(R.id.xyk_pager);
    }

    /**
     * Appends one tab's data to all four parallel lists together; calling it once per tab keeps
     * their indices aligned.
     */
    private void addFragment(int selected, int unselect, String title, Fragment fragment) {
        selectedIcons.add(selected);
        unselectedIcons.add(unselect);
        titles.add(title);
        fragments.add(fragment);
    }

    /**
     * Serves pages straight from the list it is given: getItem returns the stored instance for a
     * position, and getCount is the list size.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Wires the tab bar and the pager both ways: a tab tap moves the pager, and a swipe moves the
     * highlighted tab. Re-tapping the current tab does nothing.
     */
    private void initListener() {
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Runs after the adapter is set in initData, so position 0 exists whenever at least one
        // tab was added.
        viewPager.setCurrentItem(0);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //System.currentTimeMillis()无论何时调用，肯定大于2000
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                lastBackPressTime = System.currentTimeMillis();
                Toast.makeText(MainActivity.this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            } else {
                finish();
            }
            // Returning true consumes the back key in both branches, so the default back handling
            // never runs for it.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

}
