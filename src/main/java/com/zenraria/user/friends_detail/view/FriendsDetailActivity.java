/*
 * Hosts the invite records screen as two tabs, each a FriendsDetailFragment for one record type,
 * under a header showing a friend count and a coin total. The fragments do not reach the header
 * directly. It is filled from FRIENDS_HEADER messages on the event bus, which the activity
 * registers for in preInit and unregisters from in onDestroy.
 */
package com.zenraria.user.friends_detail.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.zenraria.common.base.tabactivity.TabActivity;
import com.zenraria.common.base.tabactivity.TabItem;
import com.zenraria.common.utils.IndicatorUtils;
import com.zenraria.user.R;

import org.greenrobot.eventbus.Subscribe;

import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.ResourceUtils;

public class FriendsDetailActivity extends TabActivity {
    private TextView countText;
    private TextView coinsText;

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_friends_detail;
    }

    @Override
    protected void initFragments() {
        // Builds one fragment per entry in tabItems, so it relies on initTabItems having filled
        // them. Each fragment gets its tab's type, 1 or 2, as the type argument used in record
        // queries.
        for (int i = 0; i < tabItems.size(); i++) {
            FriendsDetailFragment friendsFrg = new FriendsDetailFragment();
            friendsFrg.setArguments(new Bundle());
            friendsFrg.getArguments().putInt("type", (int) tabItems.get(i).getType());
            fragments.add(friendsFrg);
        }
    }

    @Override
    protected void initTabItems() {
        tabItems.add(new TabItem(ResourceUtils.getStr(R.string.zhijiehaoyou), 1));
        tabItems.add(new TabItem(ResourceUtils.getStr(R.string.jianjiehoayou), 2));
    }

    @Override
    protected void preInit() {
        super.preInit();
        EventBusHelper.register(this);
    }

    @Override
    protected void initView() {
        super.initView();
        showContent();
        setTitle(ResourceUtils.getStr(R.string.yaoqingjilu));
        countText = (TextView) findViewById(R.id.act_friends_detail_tv_count);
        coinsText = (TextView) findViewById(R.id.act_friends_detail_tv_coins);
    }

    @Override
    protected void initIndicatorWidth() {
        IndicatorUtils.setIndicatorWidth(tabLayout, 30);
        // Fixed mode splits the width between the two tabs instead of letting them scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * Receives every EventMessage on the bus and reacts only to the FRIENDS_HEADER type.
     */
    @Subscribe
    public void onReciveHeaderData(EventMessage event) {
        if ("FRIENDS_HEADER".equals(event.type)) {
            // Expects int[]{count, coins}, in the order posted by FriendsDetailFragment.showHeader.
            // Every tab sends it, so the last one to arrive is shown.
            int[] temp = (int[]) event.data;
            // The ints are joined to an empty string so setText gets text, not a value it would
            // treat as a resource id.
            countText.setText("" + temp[0]);
            coinsText.setText("" + temp[1]);
        }
    }
}
