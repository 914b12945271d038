/*
 * Tabbed goods list. initTabItems builds a first tab for all goods with type 0, then one tab for
 * each cached classify entry. initFragments then gives each tab a GoodsListFragment, so tabItems
 * must be filled first. Each fragment receives the tab type as "cid", the intent's "sort" extra
 * and a span of 2.
 */
package com.zenraria.store.ui.store;

import android.os.Bundle;

import com.zenraria.common.base.tabactivity.TabActivity;
import com.zenraria.common.base.tabactivity.TabItem;
import com.zenraria.store.R;
import com.zenraria.store.bean.ClassifyBean;
import com.zenraria.store.utils.StoreHelper;

import java.util.List;

import unnamed.GoodsListFragment;
import unnamed.ResourceUtils;

/**
 * 按分类展示商品的页面
 */
public class GoodActivity extends TabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // 拥有一个固定标题
        showContent();
        // The title comes from the "title" extra and stays fixed while tabs change.
        setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initFragments() {
        for (int i = 0; i < tabItems.size(); i++) {
            GoodsListFragment fragment = new GoodsListFragment();
            Bundle bundle = new Bundle();
            // The tab type is turned into a string, so the all tab sends "0" and other tabs send
            // their cid.
            bundle.putString("cid", tabItems.get(i).getType().toString());
            bundle.putString("sort", getIntent().getStringExtra("sort"));
            bundle.putInt("span", 2);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

    @Override
    protected void initTabItems() {
        List<ClassifyBean> classifyBeans = StoreHelper.getCachedClassify();
        // The all tab is added first, so it always sits at index 0 ahead of the classify tabs.
        tabItems.add(new TabItem(ResourceUtils.getStr(R.string.quanbu), 0));
        for (int i = 0; i < classifyBeans.size(); i++) {
            tabItems.add(new TabItem(classifyBeans.get(i).getName(), classifyBeans.get(i).getCid()));
        }

    }
}
