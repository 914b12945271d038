/*
 * Shows popular goods as tabs: an "all" tab with type 0, then one tab per cached category, each
 * backed by a GoodsListFragment. initFragments builds fragments by index from tabItems, so it
 * creates one per tab, in the same order, only after initTabItems has filled them.
 */
package com.zenraria.store.ui.store.hot_order;

import android.os.Bundle;

import com.zenraria.common.base.tabactivity.TabActivity;
import com.zenraria.common.base.tabactivity.TabItem;
import com.zenraria.store.R;
import com.zenraria.store.bean.ClassifyBean;
import com.zenraria.store.utils.StoreHelper;

import java.util.List;

import unnamed.GoodsListFragment;
import unnamed.ResourceUtils;

public class HotActivity extends TabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        showContent();
        setTitle(R.string.baokuandan);
    }

    @Override
    protected void initFragments() {
        for (int i = 0; i < tabItems.size(); i++) {
            GoodsListFragment fragment = new GoodsListFragment();
            Bundle bundle = new Bundle();
            // The tab type becomes the "cid" argument, so the all tab sends "0" and a category tab
            // sends its cid. The nav "2" and span 2 values are the same for every tab.
            bundle.putString("cid", tabItems.get(i).getType().toString());
            bundle.putString("nav", "2");
            bundle.putInt("span", 2);
            fragment.setArguments(bundle);

            fragments.add(fragment);
        }
    }

    @Override
    protected void initTabItems() {
        List<ClassifyBean> mCachedClassify = StoreHelper.getCachedClassify();

        tabItems.add(new TabItem(ResourceUtils.getStr(R.string.quanbu), 0));

        for (int i = 0; i<mCachedClassify.size(); i++) {
            tabItems.add(new TabItem(mCachedClassify.get(i).getName(), mCachedClassify.get(i).getCid()));
        }
    }
}
