/*
 * One pager page for a single top-level category. It lists that category's second-level groups
 * through ClassifySubAdapter, and its "all" text opens the classify detail route for the whole
 * category. preInit reads the "classify" argument that ClassifyFragment.buildFragments supplies,
 * and initView and onClick both depend on it.
 */
package com.zenraria.store.ui.home.classify.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenraria.common.base.base.BaseFragment;
import com.zenraria.common.utils.IntentLauncher;
import com.zenraria.store.R;
import com.zenraria.store.bean.ClassifyBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe:盛放具体分类的Fragment
 */
public class ClassifyPageFragment extends BaseFragment implements View.OnClickListener {
    RecyclerView recyclerView;
    TextView allText;
    private ClassifySubAdapter subAdapter;
    private List<ClassifyBean.SecondClassifyBean> subItems;
    private ClassifyBean classify;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_vp_clasify;
    }

    @Override
    protected void preInit() {
        classify = (ClassifyBean) getArguments().getSerializable("classify");
    }

    @Override
    protected void initView() {
        showContent();
        recyclerView = (RecyclerView) findView(R.id.frag_vp_classify_rv);
        allText = (TextView) findView(R.id.frag_vp_classify_tv_all);
        subItems = new ArrayList<>();
        // Copies the group list into a fresh list, so the adapter does not hold the bean's own
        // list.
        subItems.addAll(classify.getData());
        subAdapter = new ClassifySubAdapter(subItems);
        // The adapter needs the parent id and name for its grid clicks, which pass them to the
        // detail route and the record request.
        subAdapter.setCategoryId(classify.getCid());
        subAdapter.setCategoryName(classify.getName());
        recyclerView.setAdapter(subAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        allText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.frag_vp_classify_tv_all) {
            Map map = new HashMap();
            map.put("title", classify.getName());
            // The id is sent as a string; cid 12 becomes "12". No keyword is passed, unlike the
            // third-level clicks in ClassifySubAdapter.
            map.put("cid", classify.getCid() + "");
            IntentLauncher.start(getActivity(), "red://store/classifyDetail", map);
        }
    }
}
