/*
 * Base screen that stacks one fragment per bottom-navigation tab in a single container and
 * switches tabs by hiding and showing them rather than replacing them. Subclasses fill fragments
 * and navItems through the two abstract hooks, which initView calls in that order. The two lists
 * are matched by index: the position the bar reports is used directly as the fragment index.
 * selectedIndex holds the last selected position, and the options menu is invalidated on each
 * change.
 */
package com.zenraria.common.base.navactivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.zenraria.common.R;
import com.zenraria.common.base.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class NavActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener
{
    protected List<Fragment> fragments;
    /**
     * Starts at 0 to match the first fragment, which initView shows.
     */
    protected int selectedIndex = 0;
    protected BottomNavigationBar navigationBar;
    protected List<NavItem> navItems = new ArrayList<NavItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutId()
    {
        return R.layout.act_nav;
    }

    @Override
    protected void initView()
    {
        navigationBar = findViewById(R.id.act_main_navigation);
        // A new list is made each time the view is built, and initFragments must add at least one
        // fragment, because the first one is shown unconditionally below.
        fragments = new ArrayList<>();
        initFragments();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for(int i=0;i<fragments.size();i++)
        {
            // The tag "f"+i matches the list index. Every fragment starts hidden. A fragment that
            // the manager restored under that tag, as after a rotation, takes the new one's place.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("f"+i);
            if(restored != null)
            {
                fragments.set(i, restored);
            }
            else
            {
                ft.add(R.id.act_main_fl,fragments.get(i),"f"+i);
            }
            ft.hide(fragments.get(i));
        }
        // All adds, hides and the one show go into a single transaction, so after the commit only
        // fragment 0 is visible.
        ft.show(fragments.get(0)).commit();
        //初始化底部导航栏
        initNavItems();
        initNav();
    }

    /**
     * Builds one bar entry per NavItem, taking the active icon from the selected drawable and the
     * inactive icon from the unselected one. initialise must run after every addItem call, and the
     * tab listener is attached last.
     */
    private void initNav() {
        navigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        navigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        navigationBar.setInActiveColor(R.color.font_dark);
        navigationBar.setActiveColor(R.color.font_main_red);
        navigationBar.setBarBackgroundColor(R.color.white);
        navigationBar.hide(false);
        navigationBar.show(false);

        for(int i=0;i<navItems.size();i++)
        {
            NavItem navItem = navItems.get(i);;
            BottomNavigationItem item = new BottomNavigationItem(navItem.getSelectDrwable(),navItem.getTitle());
            item.setInactiveIconResource(navItem.getUnSelectDrwable());
            navigationBar.addItem(item);
        }
        navigationBar.initialise();
        navigationBar.setTabSelectedListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onTabSelected(int position) {
        selectedIndex = position;
        // Asks the activity to rebuild its options menu, so the menu can depend on the new
        // selectedIndex.
        invalidateOptionsMenu();
        getSupportFragmentManager().beginTransaction().show(fragments.get(position)).commit();
    }

    @Override
    public void onTabUnselected(int position) {
        // This hides the old tab's fragment while onTabSelected shows the new one, so one fragment
        // stays visible per switch.
        getSupportFragmentManager().beginTransaction().hide(fragments.get(position)).commit();
    }

    @Override
    public void onTabReselected(int position) {

    }

    /**
     * 初始化fragment集合
     */
    protected abstract void initFragments();
    /**
     * 初始化navItems集合
     */
    protected abstract void initNavItems();

}
