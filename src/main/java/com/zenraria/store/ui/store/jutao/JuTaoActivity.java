/*
 * Lists goods for this section in tabs: an "all" tab of type 0, then one per cached category, each
 * paired with a GoodsListFragment built in initFragments. The fragments are created by index from
 * tabItems, so they match the tabs one to one only after initTabItems has run.
 */
package com.zenraria.store.ui.store.jutao;

import android.os.Bundle;

import com.zenraria.common.base.tabactivity.TabActivity;
import com.zenraria.common.base.tabactivity.TabItem;
import com.zenraria.store.R;
import com.zenraria.store.bean.ClassifyBean;
import com.zenraria.store.utils.StoreHelper;

import java.util.List;

import unnamed.GoodsListFragment;
import unnamed.ResourceUtils;

public class JuTaoActivity extends TabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void initView() {
        super.initView();
        showContent();
        setTitle(R.string.jutaozhuanqu);
    }

    @Override
    protected void initFragments() {
        for (int i = 0; i < tabItems.size(); i++) {
            GoodsListFragment fragment = new GoodsListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("cid", tabItems.get(i).getType().toString());
            // The arguments match the other category lists except nav, which is "5" here. The tab
            // type is sent as the "cid" string.
            bundle.putString("nav", "5");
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
