/*
 * Shows the help list. preInit creates the presenter and the adapter, initView attaches the
 * adapter, and initData asks the presenter for the list. The list comes back through showHelpList,
 * and a failure comes back through showError. Tapping a row opens the help-detail route with that
 * row's id. Retry repeats the request behind a loading view, and onDestroy detaches and drops the
 * presenter.
 */
package com.zenraria.user.help.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.utils.IntentLauncher;
import com.zenraria.user.R;
import com.zenraria.user.help.presenter.HelpPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.HelpContract;
import unnamed.HelpItem;
import unnamed.ResourceUtils;

/**
 * 帮助中心
 */

public class HelpActivity extends BaseActivity implements HelpContract.HelpView {

    private RecyclerView recyclerView;
    private HelpContract.HelpPresenter presenter;
    private HelpAdapter adapter;

    @Override protected int getContentLayoutId() { return R.layout.recyclerview; }

    @Override protected void preInit(){
        super.preInit();
        // Both objects must exist before initView and initListener run, since those use the
        // adapter and initData uses the presenter.
        presenter = new HelpPresenter(this);
        adapter = new HelpAdapter(null);
    }

    @Override protected void initView() {
        setTitle(ResourceUtils.getStr(R.string.bangzhuzhongxin));

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override protected void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String,String> map = new HashMap<>();
                // The key id matches the query parameter HelpDetailActivity reads from its intent
                // Uri, and the empty-string concatenation turns the item's id into text.
                map.put("id",""+HelpActivity.this.adapter.getItem(position).getId());
                IntentLauncher.start(HelpActivity.this,"red://user/helpDetail",map);
            }
        });
    }

    /**
     * onRetry sends the same argument again, so the two calls must change together.
     */
    @Override protected void initData() { presenter.loadHelpList("10005"); }

    @Override public void showHelpList(List<HelpItem> helpItems) {

        layoutManager.dismiss();

        adapter.setNewData(helpItems);

        // An empty list is treated like a failed load and shows the error view instead of a blank
        // list.
        if (adapter.getData().isEmpty()){
            showErrorForNetwork();
        }else{
            showContent();
        }
    }

    @Override public void showError(String errMsg) {
        layoutManager.dismiss();
        showErrorForNetwork();
    }


    @Override protected void onRetry() {
        super.onRetry();
        layoutManager.showLoading();
        presenter.loadHelpList("10005");
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // 释放 presenter
        presenter.detach();
        presenter = null;
    }

}
