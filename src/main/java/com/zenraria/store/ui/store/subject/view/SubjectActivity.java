/*
 * Shows one subject: a banner image, a text and a two-column grid of goods, with title, text and
 * banner taken from the starting intent's "name", "content" and "image" extras. The grid is first
 * filled from the disk cache under "store_f" plus the subject id. The presenter then loads the
 * goods, and showItems replaces the list and writes it back under that key. The presenter is
 * created in initView, used by initData and onRetry, and detached in onDestroy.
 */
package com.zenraria.store.ui.store.subject.view;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.imagecache.ImageLoader;
import com.zenraria.store.R;
import com.zenraria.store.bean.GoodsBean;
import com.zenraria.store.ui.store.subject.presenter.SubjectPresenter;
import com.zenraria.store.utils.StoreHelper;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.DiskCache;
import unnamed.GoodsAdapter;
import unnamed.SubjectGoodsContract;

public class SubjectActivity extends BaseActivity implements SubjectGoodsContract.SubjectGoodsView {
    private GoodsAdapter adapter;
    private SubjectGoodsContract.SubjectGoodsPresenter presenter;
    /**
     * Read from the "id" extra; -1 when absent, which still forms the cache key "store_f-1" and is
     * passed to the presenter as it is.
     */
    private int subjectId;
    /**
     * Backing list handed to the adapter; showItems refills it in place and then notifies the
     * adapter.
     */
    private List<GoodsBean> goodsList;
    RecyclerView  goodsRecyclerView;
    ImageView   bannerView;
    TextView contentTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_subject;
    }

    @Override
    protected void initView() {
        presenter = new SubjectPresenter(this);
        bannerView = (ImageView) findViewById(R.id.act_subject_iv_banner);
        contentTextView = (TextView) findViewById(R.id.act_subject_tv_content);
        goodsRecyclerView = (RecyclerView) findViewById(R.id.act_subject_gv);
        subjectId = getIntent().getIntExtra("id", -1);
        goodsList = new ArrayList<>();
        // The cache key holds subjectId, so this is the list showItems last cached for this
        // subject.
        goodsList.addAll(DiskCache.getInstance().getList("store_f" + subjectId, GoodsBean[].class));
        adapter = new GoodsAdapter(goodsList);
        adapter.setSpanMode(2);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        goodsRecyclerView.setLayoutManager(layoutManager);
        goodsRecyclerView.setAdapter(adapter);
        goodsRecyclerView.setNestedScrollingEnabled(false);
        goodsRecyclerView.setFocusable(false);
        String content = getIntent().getStringExtra("content");
        String banner = getIntent().getStringExtra("image");
        setTitle(getIntent().getStringExtra("name"));
        contentTextView.setText(content);
        ImageLoader.getInstance().loadImage(bannerView, banner);
        // With cached goods the content is shown at once instead of waiting for the network
        // result.
        if (!adapter.getData().isEmpty()) showContent();
    }

    @Override
    protected void initListener() {
        // initView must have run first, since the listener goes on the adapter created there.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The field is named through SubjectActivity.this because the callback parameter
                // of the same name shadows it.
                GoodsBean good = (GoodsBean) SubjectActivity.this.adapter.getItem(position);
                // The item goes in the GoodsBean slot, with null for the detail bean that
                // CollectionActivity fills instead.
                StoreHelper.openGoodDetail(SubjectActivity.this, good, null, good.getItemid());

            }
        });
    }

    @Override
    protected void initData() {
        // layoutManager here is the inherited field, not the GridLayoutManager local of initView.
        layoutManager.showLoading();
        presenter.load(subjectId);
    }

    @Override
    public void showItems(List<GoodsBean> data) {
        layoutManager.dismiss();
        showContent();
        goodsList.clear();
        goodsList.addAll(data);
        adapter.notifyDataSetChanged();
        // Cached under the key initView reads, so the next visit to this subject starts with this
        // list.
        DiskCache.getInstance().put("store_f" + subjectId, data);
    }

    @Override
    public void showError(String error) {
        layoutManager.dismiss();
        // Cached or earlier loaded goods stay visible on failure; only an empty grid gets the
        // error page.
        if (adapter.getData().isEmpty())
            showErrorForNetwork();
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        layoutManager.showLoading();
        presenter.load(subjectId);
    }

    @Override
    public void onDestroy() {
        if (presenter != null)
            presenter.detach();
        presenter = null;
        super.onDestroy();
    }
}
