/*
 * Shows the category grid for one cid above the superclass's list. It first fills the grid from a
 * disk cache and then from the network. preInit reads cid, initView builds the grid, and initData
 * shows the rows cached under "store_j" plus cid. loadData posts cid to the classify endpoint and
 * writes a successful result back to both the cache and the grid. Tapping a category opens the
 * category detail route with that category's name and id, and pull-to-refresh is enabled only
 * while the app bar is fully expanded.
 */
package com.zenraria.store.ui.store.featured_good;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.IntentLauncher;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.store.R;
import com.zenraria.store.bean.ClassifyRecommendBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.DiskCache;
import unnamed.OrderedGoodsFragment;

// 商品分类界面
public class FeaturedGoodFragment extends OrderedGoodsFragment {
    private String cid;
    private ClassifyGridAdapter classifyAdapter;
    private RecyclerView classifyRecycler;
    private AppBarLayout appBarLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_good_gv;
    }

    @Override
    protected void preInit() {
        super.preInit();
        Bundle args = getArguments();
        // cid keys both the cache entry and the request, so it must be set here, before initData
        // and loadData run.
        cid = args.getString("cid");
    }

    // 注册控件
    @Override
    protected void initView() {
        super.initView();
        appBarLayout = (AppBarLayout) findView(R.id.appBarLayout);
        classifyRecycler = (RecyclerView) findView(R.id.frag_good_rv_classify);
        classifyAdapter = new ClassifyGridAdapter(null);
        classifyRecycler.setAdapter(classifyAdapter);
    }

    // 设置监听器
    @Override
    protected void initListener() {
        super.initListener();
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // An offset of 0 means the app bar is fully expanded, and any negative offset
                // means it is partly collapsed. Refresh is therefore only offered while the bar is
                // fully shown.
                if (i >= 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });

        classifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClassifyRecommendBean bean = classifyAdapter.getItem(position);
                Map<String, String> param = new HashMap<>();
                // title and keyword both carry getName3, and cid is turned into a string by
                // concatenating it with "".
                param.put("title", bean.getName3());
                param.put("keyword", bean.getName3());
                param.put("cid", bean.getCid() + "");
                IntentLauncher.start(getActivity(), "red://store/classifyDetail", param);
            }
        });
    }

    @Override
    protected void initData() {
        // Cached rows are set before super.initData runs, so the grid shows the last saved
        // categories as soon as the view is ready.
        List<ClassifyRecommendBean> list = DiskCache.getInstance().getList("store_j" + cid, ClassifyRecommendBean[].class);
        classifyAdapter.setNewData(list);
        super.initData();
    }

    @Override
    protected void loadData() {
        HttpRequest.url("https://shop-api.example/v4.0/store/queryClassify")
                .params("cid", cid)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult result) {
                        // The superclass load runs on both success and failure, before the result
                        // is examined, so its own loading goes ahead however this request ends.
                        FeaturedGoodFragment.super.loadData();
                        // An unsuccessful result keeps the cached categories.
                        if (!result.isSuccess()) {
                            return;
                        }
                        String jsonObj = result.getData();
                        // The categories sit in the "page" array of the data string. The parsed
                        // list replaces the cache entry before it is shown, so the next initData
                        // starts from it.
                        JSONArray jsonArr = JsonUtils.getArray(jsonObj, "page");
                        List<ClassifyRecommendBean> list = JsonUtils.jsonToList(jsonArr, ClassifyRecommendBean[].class);
                        DiskCache.getInstance().put("store_j" + cid, list);
                        classifyAdapter.setNewData(list);
                    }

                    @Override
                    public void onFailure(int e) {
                        FeaturedGoodFragment.super.loadData();
                    }
                });
    }

    @Override
    public void scrollToTop() {
        super.scrollToTop();
        // Expanding without animation brings the app bar back along with the superclass's scroll,
        // and the offset listener then re-enables refresh.
        appBarLayout.setExpanded(true, false);
    }
}
