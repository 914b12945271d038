/*
 * Lists a user's stored goods records page by page and lets a long press remove one. The record
 * type comes from the "type" extra (default 1), picks the title and the one menu entry, and is
 * passed to every load and update call. showRecords replaces or appends each page and moves the
 * page counter on only after a full page, while the adapter's load-more callback asks for the next
 * page. A long press remembers the row in pendingPosition, the menu sends the removal through the
 * presenter, and onRecordUpdated removes that row once the server reports success.
 */
package com.zenraria.store.ui.user.collection.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.store.R;
import com.zenraria.store.bean.GoodDetailBean;
import com.zenraria.store.ui.user.collection.presenter.CollectionPresenter;
import com.zenraria.store.utils.StoreHelper;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.DialogBuilder;
import unnamed.GoodsAdapter;
import unnamed.GoodsRecordContract;
import unnamed.ResourceUtils;

public class CollectionActivity extends BaseActivity implements GoodsRecordContract.GoodsRecordView {

    private int                         collectionType = 1;
    /**
     * Row of the last long press; read when the menu item is chosen and again in onRecordUpdated,
     * so it must still point at the same row when the update result arrives.
     */
    private int                         pendingPosition;
    /**
     * 1-based page of the next request; only showRecords advances it, so a failed or retried load
     * asks for the same page again.
     */
    private int                         page           = 1;
    /**
     * A page of exactly this size counts as full and lets loading continue: 10 records mean more
     * may follow, 9 end the list.
     */
    private int                         pageSize       = 10;
    private GoodsAdapter                adapter;
    private AlertDialog                 actionDialog;
    private GoodsRecordContract.GoodsRecordPresenter presenter;
    private TextView                    topText;
    private RecyclerView                recyclerView;
    private SwipeRefreshLayout          refreshLayout;

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_refresh;
    }

    @Override protected void preInit() {
        super.preInit();
        presenter = new CollectionPresenter(this);
        // Created with no data so initView and initListener can attach it; the first page arrives
        // later through setNewData.
        adapter = new GoodsAdapter(null);
        collectionType = getIntent().getIntExtra("type", 1);
    }

    @Override protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        topText = (TextView) findViewById(R.id.tvTop);
        adapter.setSpanMode(1);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(adapter);
        if (collectionType == 1) {
            setTitle(ResourceUtils.getStr(R.string.wodeshoucang));
        } else {
            setTitle(ResourceUtils.getStr(R.string.wodezhuji));
        }
        // Pull-to-refresh stays off; pages come only from load-more and retry.
        refreshLayout.setEnabled(false);
    }

    @Override protected void initListener() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override public void onLoadMoreRequested() {
                refreshLayout.setEnabled(false);
                // Requests the page the counter points at, which showRecords advanced after the
                // last full page.
                initData();
            }
        }, recyclerView);

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                showActionMenu(position);
                // Returning true marks the long press as handled.
                return true;
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodDetailBean detailBean = (GoodDetailBean) CollectionActivity.this.adapter.getItem(position);
                // Here the record goes in the detail-bean slot, with null for the GoodsBean that
                // SubjectActivity passes.
                StoreHelper.openGoodDetail(CollectionActivity.this, null, detailBean, detailBean.getItemid());
            }
        });
    }

    @Override protected void initData() {
        presenter.load(collectionType, page, pageSize);
    }

    @Override public void showError(int code) {
        // The pending load-more is marked failed; page is unchanged, so the next attempt asks for
        // the same page.
        adapter.loadMoreFail();
        layoutManager.dismiss();
        // Loaded records stay on screen; only a failed first load shows the error page.
        if (adapter.getData().isEmpty()) {
            showErrorForNetwork();
        }
    }

    @Override public void showRecords(List<GoodDetailBean> data) {
        layoutManager.dismiss();
        // Page 1 replaces everything the adapter holds; later pages are appended.
        if (page == 1)
            adapter.setNewData(data);
        else adapter.addData(data);
        // Example: a first load of 10 records moves page to 2; a next load of 4 appends them, ends
        // load-more and leaves page at 2.
        if (data.size() == pageSize) {
            adapter.loadMoreComplete();
            page++;
        } else adapter.loadMoreEnd();
        // An empty first page also ends on the network error page, since nothing is on screen.
        if (adapter.getData().isEmpty()) {
            showErrorForNetwork();
        } else {
            showContent();
        }
    }

    @Override public void onRecordUpdated() {
        layoutManager.dismiss();
        // Removes only the row whose menu sent the update; the list is not reloaded.
        adapter.remove(pendingPosition);
    }

    @Override public void onRecordUpdateFailed() {
        // On failure the row stays and only the loading state is cleared.
        layoutManager.dismiss();
    }

    private void showActionMenu(int position) {
        pendingPosition = position;
        // Type 1 and type 2 each get one entry; any other type leaves items null.
        String[] items = collectionType == 1 ? new String[] {"取消收藏"} : null;
        if (collectionType == 2) {
            items = new String[] {"删除历史"};
        }
        // Built once with the items of the current type; the click handler reads pendingPosition
        // at click time, so it serves later long presses on other rows.
        if (actionDialog == null) {
            actionDialog = new DialogBuilder(this).setItems(
                    items,
                    new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                            actionDialog.dismiss();
                            // Stays until onRecordUpdated or onRecordUpdateFailed dismisses it.
                            layoutManager.showLoading();
                            // Sends status -1 with the item serialised to JSON as the good.
                            presenter.updateRecord(collectionType, -1, JsonUtils.obj2Str(adapter.getItem(pendingPosition)));
                        }
                    }).build();
        }
        actionDialog.setCancelable(true);
        actionDialog.show();
    }

    @Override protected void onRetry() {
        super.onRetry();
        layoutManager.showLoading();
        // Reloads the current page rather than starting again from page 1.
        initData();
    }

    @Override public void onDestroy() {
        if (presenter != null)
            presenter.detach();
        presenter = null;
        super.onDestroy();
    }
}
