/*
 * Shows a two-column, paged list of search results for the "keyword" extra of the launching
 * Intent, with pull-to-refresh, load-more, sort switching and a back-to-top button. Each trigger
 * sets the paging cursors minId and tbPage or orderType and calls initData, which asks the
 * presenter to search. The presenter answers through searchSuccess or searchError, which store the
 * returned cursors, replace or append list data and restore the refresh and loading state. A
 * "SPAN_CHANGE" EventBus message changes the column count, and onDestroy unregisters from the bus
 * and detaches the presenter.
 */
package com.zenraria.store.ui.store.search_result.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.utils.DensityUtils;
import com.zenraria.store.R;
import com.zenraria.store.bean.GoodsBean;
import com.zenraria.store.ui.store.search_result.presenter.SearchResultPresenter;
import com.zenraria.store.utils.StoreHelper;
import com.zenraria.store.view.FliterView;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.GoodsAdapter;
import unnamed.SearchGoodsContract;

public class SearchResultActivity extends BaseActivity implements View.OnClickListener, SearchGoodsContract.SearchGoodsView {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private FliterView fliterView;
    private View topView;
    private SearchGoodsContract.SearchGoodsPresenter presenter;
    private GoodsAdapter adapter;
    /**
     * Sum of every dy the scroll listener has seen; only the top button resets it, so it stands
     * for the distance from the top of the list.
     */
    private int scrollDistance = 0;
    /**
     * Cursors sent with the next search. Both start at 1, and refresh and sort changes set them
     * back to 1; searchSuccess treats minId == 1 as a request for the first page.
     */
    private long tbPage = 1;
    private long minId = 1;
    private int orderType = 0;
    private Integer[] sortOrders = {0, 1, 6, 2, 0, 4, 5};
    private String keyword;

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_sort;
    }

    @Override
    protected void preInit() {
        super.preInit();
        EventBusHelper.register(this);
        keyword = getIntent().getStringExtra("keyword");
        presenter = new SearchResultPresenter(this);
        // The adapter starts empty and is filled by searchSuccess; span mode 2 matches the
        // two-column grid set up in initView.
        adapter = new GoodsAdapter(null);
        adapter.setSpanMode(2);
        adapter.setShowShop(true);
    }

    @Override
    protected void initView() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        topView = findViewById(R.id.tvTop);
        recyclerView = findViewById(R.id.recyclerView);
        fliterView = findViewById(R.id.fliterView);

        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        setTitle(keyword);
        fliterView.setOrders(Arrays.asList(sortOrders));
        // The loading overlay stays until searchSuccess or searchError dismisses it.
        layoutManager.showLoading();
    }

    @Override
    protected void initListener() {
        setClickListener(this, R.id.tvTop);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to minId 1 makes searchSuccess replace the list instead of appending,
                // and load-more is switched off while the refresh request runs.
                minId = 1;
                tbPage = 1;
                adapter.setEnableLoadMore(false);
                initData();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollDistance += dy;
                // Example: on a screen 1080 px wide the button appears once the summed scroll
                // passes 2160 px and hides again after scrolling back below that.
                if (scrollDistance > DensityUtils.screenWidth * 2) {
                    topView.setVisibility(View.VISIBLE);
                } else {
                    topView.setVisibility(View.GONE);
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is off during load-more so a refresh can't reset paging
                // mid-request; searchSuccess and searchError turn it back on.
                swipeRefreshLayout.setEnabled(false);
                initData();
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the typed field; the listener's parameter is the raw
                // BaseQuickAdapter type.
                GoodsBean item = (GoodsBean) SearchResultActivity.this.adapter.getItem(position);
                StoreHelper.openGoodDetail(SearchResultActivity.this, item, null, item.getItemid());
            }
        });
        fliterView.setOnOrderChangedListener(new FliterView.OrderChangeListener() {
            @Override
            public void onOrderChanged(int order) {
                // Picking the order already in use does nothing; any other order restarts paging
                // from the first page, with the loading overlay shown.
                if (orderType == order) {
                    return;
                }
                orderType = order;
                tbPage = 1;
                minId = 1;
                layoutManager.showLoading();
                adapter.setEnableLoadMore(false);
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // Every request path comes through here and uses whatever cursors and order the caller
        // left in the fields.
        presenter.search(keyword, minId, tbPage, orderType);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvTop) {
            scrollDistance = 0;
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void searchSuccess(List<GoodsBean> recommendGoodsEntities, long minId, long tbPage) {
        // The test reads the cursor sent with this request, before it is overwritten below, so
        // these steps must stay in this order. Example: refresh sets minId to 1, the list is
        // replaced, then minId takes the server's value, so the next load-more appends.
        if (this.minId == 1) {
            adapter.setNewData(recommendGoodsEntities);
        } else {
            adapter.addData(recommendGoodsEntities);
        }
        this.minId = minId;
        this.tbPage = tbPage;
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(true);
        // A null list marks load-more as failed, an empty list ends paging, and anything else lets
        // load-more fire again.
        if (null == recommendGoodsEntities) {
            adapter.loadMoreFail();
        } else if (recommendGoodsEntities.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        // The check covers all loaded data, so an empty later page still shows the earlier items;
        // the network error view shows only when nothing at all is loaded.
        if (adapter.getData().isEmpty()) {
            showErrorForNetwork();
        } else {
            showContent();
        }
        layoutManager.dismiss();
    }

    @Override
    public void searchError(int code) {
        layoutManager.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(true);
        // With nothing loaded the whole screen shows the error; otherwise the loaded items stay
        // and only load-more is marked failed.
        if (adapter.getData().isEmpty()) {
            showErrorForNetwork();
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onDestroy() {
        // The null check keeps the presenter from being detached twice; both steps run before the
        // base class's onDestroy.
        EventBusHelper.unregister(this);
        if (null != presenter) {
            presenter.detach();
            presenter = null;
        }
        super.onDestroy();
    }

    @Subscribe
    public void onSpanChange(EventMessage event) {
        if (!"SPAN_CHANGE".equals(event.type)) {
            return;
        }
        int span = (int) event.data;
        // This local shadows the base class's layoutManager field. Setting the adapter again makes
        // the RecyclerView rebind its items with the new span mode.
        GridLayoutManager layoutManager = new GridLayoutManager(this, span);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setSpanMode(span);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        // A retry reuses the current cursors and order rather than restarting from page 1.
        layoutManager.showLoading();
        initData();
    }
}
