/*
 * Hosts four tab fragments under the bottom navigation bar that NavActivity provides. The
 * fragments are created by reflection from class names in the same order as the nav items, so
 * index i of fragmentClassNames, nav item i and the tab positions used in onNewIntent and
 * onTabReselected all refer to the same tab. The activity registers on the event bus in onCreate
 * and unregisters in onDestroy. A "HOME" event relaunches this same activity with a "position"
 * extra, and onNewIntent turns that extra into a tab selection. Reselecting tab 0 or tab 2 posts
 * an event for subscribers.
 */
package com.zenraria.store.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zenraria.common.base.navactivity.NavActivity;
import com.zenraria.common.base.navactivity.NavItem;
import com.zenraria.common.utils.DensityUtils;
import com.zenraria.common.utils.ReflectUtils;
import com.zenraria.store.utils.StoreNavigator;

import org.greenrobot.eventbus.Subscribe;

import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.ResourceUtils;

public class StoreMainActivity extends NavActivity {
    /**
     * The order must match initNavItems. Each name must resolve to a Fragment subclass because
     * initFragments casts the new instance. Entry 1, ClassifyFragment, shows up as the second tab.
     */
    private String[] fragmentClassNames = new String[]{
            "unnamed.MainFragment",
            "com.zenraria.store.ui.home.classify.view.ClassifyFragment",
            "unnamed.RankFragment",
            "unnamed.MineFragment"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the static screen-size fields in DensityUtils before any fragment is created, so
        // code that reads them later sees real values.
        DensityUtils.screenHeight = DensityUtils.height(this);
        DensityUtils.screenWidth = DensityUtils.width(this);
        EventBusHelper.register(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The default of -1 means the intent asked for no tab. For example, position 2 selects the
        // third tab, RankFragment.
        int tab = intent.getIntExtra("position", -1);
        if (tab < 0) {
            return;
        }
        // The extra is consumed before the tab is selected, so this intent no longer carries a tab
        // request.
        intent.removeExtra("position");
        navigationBar.selectTab(tab, true);
    }

    @Override
    protected void initView() {
        super.initView();
        // The shared toolbar is hidden; ClassifyFragment, for one, builds its own toolbar from its
        // layout.
        toolbar.setVisibility(View.GONE);
        clearContentMargin();
        showContent();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initFragments() {
        // Every fragment gets a fresh Bundle with isBack set to true. ClassifyFragment reads this
        // flag to show a back arrow that finishes this activity.
        for (int i = 0; i < fragmentClassNames.length; i++) {
            Fragment fragment = (Fragment) ReflectUtils.newInstance(fragmentClassNames[i]);
            fragment.setArguments(new Bundle());
            fragment.getArguments().putBoolean("isBack",true);
            fragments.add(fragment);
        }
    }

    @Override
    protected void initNavItems() {
        // Labels and icons are looked up by resource name at runtime through ReflectUtils. The
        // four items follow the order of fragmentClassNames.
        navItems.add(new NavItem(ResourceUtils.getStr(ReflectUtils.getStrId("jingxuan")), ReflectUtils.getDrawableId("icon_featured_select"), ReflectUtils.getDrawableId("icon_featured_unselect")));
        navItems.add(new NavItem(ResourceUtils.getStr(ReflectUtils.getStrId("fenlei")), ReflectUtils.getDrawableId("icon_classify_select"), ReflectUtils.getDrawableId("icon_classify_unselect")));
        navItems.add(new NavItem(ResourceUtils.getStr(ReflectUtils.getStrId("bangdan")), ReflectUtils.getDrawableId("icon_ranking_select"), ReflectUtils.getDrawableId("icon_ranking_unselect")));
        navItems.add(new NavItem(ResourceUtils.getStr(ReflectUtils.getStrId("wode")), ReflectUtils.getDrawableId("icon_mine_select"), ReflectUtils.getDrawableId("icon_mine_unselect")));
    }

    @Override
    public void onTabReselected(int position) {
        super.onTabReselected(position);

        // Only tabs 0 and 2 react to reselection, posting "HOME_TOP" and "RANK_TOP" respectively;
        // tabs 1 and 3 post nothing.
        if (position == 0) {
            EventMessage event = new EventMessage();
            event.type = "HOME_TOP";
            EventBusHelper.post(event);
        }

        if (position == 2) {
            EventMessage event = new EventMessage();
            event.type = "RANK_TOP";
            EventBusHelper.post(event);
        }
    }

    /**
     * Ignores every event type except "HOME". The data field is unboxed as an int tab index, so it
     * must hold an Integer.
     */
    @Subscribe
    public void onHome(EventMessage event) {
        if (!"HOME".equals(event.type)) {
            return;
        }
        // The intent targets this same class, so the tab request comes back through onNewIntent
        // when it is delivered to the running instance.
        Intent intent = new Intent(this, StoreMainActivity.class);
        intent.putExtra("position", (int) event.data);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner that StoreHelper.handleScanResult reopens after the camera grant answers here.
        StoreNavigator.onErCodeResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate and runs before super, so no events reach a
        // destroyed activity.
        EventBusHelper.unregister(this);
        super.onDestroy();
    }
}
