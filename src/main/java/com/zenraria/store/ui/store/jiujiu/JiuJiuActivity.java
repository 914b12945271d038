/*
 * Shows goods in four fixed price bands, one GoodsListFragment per tab, with a narrower tab
 * indicator. Each tab's type holds a "min,max" string that initFragments splits into the
 * fragment's price_min and price_max arguments, so the tabs must be filled before the fragments
 * are built.
 */
package com.zenraria.store.ui.store.jiujiu;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.zenraria.common.base.tabactivity.TabActivity;
import com.zenraria.common.base.tabactivity.TabItem;
import com.zenraria.common.utils.IndicatorUtils;
import com.zenraria.store.R;

import unnamed.GoodsListFragment;

public class JiuJiuActivity extends TabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        showContent();
        setTitle(R.string.jiukuaijiu);
        // MODE_FIXED: the tabs share the width instead of scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected void initFragments() {
        for (int i = 0; i < tabItems.size(); i++) {
            // Every type needs a comma: without one, priceValue has one element and reading index
            // 1 throws. For example, the "10,20" tab gives price_min "10" and price_max "20".
            String[] priceValue = tabItems.get(i).getType().toString().split(",");
            GoodsListFragment fragment = new GoodsListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("span", 2);
            bundle.putString("sort", "0");
            bundle.putString("price_min", priceValue[0]);
            bundle.putString("price_max", priceValue[1]);
            fragment.setArguments(bundle);

            fragments.add(fragment);
        }
    }

    @Override
    protected void initTabItems() {
        tabItems.add(new TabItem("9块9", "0,10"));
        tabItems.add(new TabItem("19块9", "10,20"));
        tabItems.add(new TabItem("29块9", "20,30"));
        tabItems.add(new TabItem("39块9", "30,40"));
    }

    @Override
    protected void initIndicatorWidth() {
        // Replaces the base indicator width with 10.
        IndicatorUtils.setIndicatorWidth(tabLayout, 10);
    }
}
