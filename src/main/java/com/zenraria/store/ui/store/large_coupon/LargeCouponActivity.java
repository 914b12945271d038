/*
 * Shows goods in four coupon-value bands, one GoodsListFragment per tab, in fixed tab mode. Each
 * tab type is a "min,max" string split into coupon_min and coupon_max, so every type must contain
 * a comma or the read of index 1 throws.
 */
package com.zenraria.store.ui.store.large_coupon;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.zenraria.common.base.tabactivity.TabActivity;
import com.zenraria.common.base.tabactivity.TabItem;
import com.zenraria.common.utils.IndicatorUtils;
import com.zenraria.store.R;

import unnamed.GoodsListFragment;

public class LargeCouponActivity extends TabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        showContent();
        setTitle(R.string.daequan);
        // MODE_FIXED: the four tabs share the width.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The indicator width is set here and again in initIndicatorWidth, with the same value 10.
        IndicatorUtils.setIndicatorWidth(tabLayout, 10);
    }

    @Override
    protected void initFragments() {
        for (int i = 0; i < tabItems.size(); i++) {
            String[] priceValue = tabItems.get(i).getType().toString().split(",");
            GoodsListFragment fragment = new GoodsListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("span", 2);
            // Sort "0" is applied to every band.
            bundle.putString("sort", "0");
            // For "500,1000" this sends coupon_min "500" and coupon_max "1000". The last band
            // passes "-1" through unchanged as its maximum.
            bundle.putString("coupon_min", priceValue[0]);
            bundle.putString("coupon_max", priceValue[1]);
            fragment.setArguments(bundle);

            fragments.add(fragment);
        }
    }

    @Override
    protected void initTabItems() {
        tabItems.add(new TabItem("券100", "100,200"));
        tabItems.add(new TabItem("券200", "200,300"));
        tabItems.add(new TabItem("券500", "500,1000"));
        tabItems.add(new TabItem("券1000", "1000,-1"));
    }

    @Override
    protected void initIndicatorWidth() {
        IndicatorUtils.setIndicatorWidth(tabLayout, 10);
    }
}
