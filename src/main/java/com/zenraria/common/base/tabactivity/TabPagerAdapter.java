/*
 * Pager adapter that takes page fragments and tab labels from two parallel lists. The count comes
 * from tabItems while the pages come from fragments, so fragments needs at least tabItems.size()
 * entries. The one-argument constructor leaves both lists null.
 */
package com.zenraria.common.base.tabactivity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter  {
    protected List<TabItem> tabItems;
    protected List<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<TabItem> tabItems) {
        super(fm);
        this.fragments = fragments;
        this.tabItems = tabItems;
    }

    /**
     * FragmentPagerAdapter calls this only for positions whose fragment the manager does not
     * already hold.
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return tabItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabItems.get(position).getName();
    }
}
