/*
 * Pages over a caller-supplied list of fragments: the page count is the list size and page i is
 * the fragment at index i. The one-argument constructor leaves the list null, so a subclass must
 * assign fragments before the pager asks for pages.
 */
package com.zenraria.common.base.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter
{
    /**
     * fragment片段集合
     */
    protected List<Fragment> fragments;

    public BaseFragmentPagerAdapter(FragmentManager fm)
    {
        super(fm);
    }

    public BaseFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments)
    {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position)
    {
        return fragments.get(position);
    }


    @Override
    public int getCount()
    {
        return fragments.size();
    }
}
