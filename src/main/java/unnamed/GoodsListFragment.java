/*
 * Shows a paged grid of goods filtered by the fragment arguments, with pull-to-refresh, load-more,
 * a disk-cached first page and a back-to-top view. preInit sets up the list API and cache key, and
 * initView and initListener build and wire the grid; all three must run before initData. Every
 * load goes through loadData to the list API, which answers in onSuccess or onFailure. Both end in
 * decrementLoading, which restores the refresh controls and picks the content view or the error
 * view.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenraria.common.base.base.BaseFragment;
import com.zenraria.common.utils.DensityUtils;
import com.zenraria.store.R;
import com.zenraria.store.bean.GoodsBean;
import com.zenraria.store.utils.StoreHelper;
import com.zenraria.store.utils.api.GoodsListApi;

import java.util.List;

public class GoodsListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, GoodsListApi.ListCallback, BaseQuickAdapter.RequestLoadMoreListener, CancelContract.CancelView {

    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout refreshLayout;
    protected GoodsAdapter adapter;
    protected GoodsListApi goodsApi;
    /**
     * Page to request next; 1 means the result replaces the list instead of being appended.
     */
    protected int pageNo = 1;
    protected int pageSize = 10;
    private View goodsRootView;
    private View topView;
    /**
     * Running sum of vertical scroll deltas, which decides whether the back-to-top view shows.
     */
    private int scrollOffset = 0;
    private CancelContract.CancelPresenter presenter;
    /**
     * Disk cache key for the first page, built from the API query so each filter set has its own
     * entry; it stays empty until preInit runs.
     */
    private String cacheKey = "";

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh;
    }

    @Override
    protected void preInit() {
        presenter = new CancelPresenterImpl(this);
        goodsApi = GoodsListApi.newInstance();
        applyArguments(goodsApi);
    }

    @Override
    protected void initView() {
        showContent();

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.swipeRefreshLayout);
        goodsRootView = findView(R.id.frag_good_gv_root);
        topView = findView(R.id.tvTop);

        adapter = new GoodsAdapter(null);
        // Span count comes from the span argument, default 2, and the grid reads it back from the
        // adapter so both agree; a sort of 11 turns on second sales.
        adapter.setSpanMode(getArguments().getInt("span", 2));
        adapter.setUseSecondSales("11".equals(getArguments().getString("sort")));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), adapter.getSpanMode());
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                GoodsBean good = (GoodsBean) adapter.getItem(position);
                StoreHelper.openGoodDetail(getActivity(), good, null, good.getItemid());
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: if scrollThreshold were 100, the view shows once the summed dy passes
                // 200 and hides again at 200 or less.
                scrollOffset += dy;
                if (scrollOffset > DensityUtils.scrollThreshold * 2) {
                    topView.setVisibility(View.VISIBLE);
                } else {
                    topView.setVisibility(View.GONE);
                }

            }
        });
        refreshLayout.setRefreshing(true);
        topView.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The request starts first and the cached goods are then shown, so they fill the list
        // until a page-1 success replaces them.
        loadData();
        List<GoodsBean> diskDatas = DiskCache.getInstance().getList(cacheKey, GoodsBean[].class);
        adapter.setNewData(diskDatas);
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        // Load-more is off during a refresh, so page 1 and a later page are not requested
        // together.
        adapter.setEnableLoadMore(false);
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        loadData();
        // Pull-to-refresh stays disabled until decrementLoading, so a refresh cannot reset pageNo
        // during a load-more.
        refreshLayout.setEnabled(false);
    }

    protected void loadData() {
        // loadingCount is set to 1 rather than incremented, so only one load is counted at a time.
        loadingCount = 1;
        goodsApi.setCurrPage(pageNo).setPageSize(pageSize);
        goodsApi.load("", this);
    }

    /**
     * 应用外部参数
     */
    private void applyArguments(GoodsListApi api) {
        // 参数设置
        Bundle bundle = getArguments();
        // Each filter key is copied to the API only if it is present; a null bundle leaves every
        // filter unset.
        if (bundle != null) {
            if (bundle.containsKey("cid")) {
                api.setCid(bundle.getString("cid"));
            }
            if (bundle.containsKey("nav")) {
                api.setNav(bundle.getString("nav"));
            }
            if (bundle.containsKey("sort")) {
                api.setSort(bundle.getString("sort"));
            }
            if (bundle.containsKey("price_max")) {
                api.setPriceMax(bundle.getString("price_max"));
            }
            if (bundle.containsKey("price_min")) {
                api.setPriceMin(bundle.getString("price_min"));
            }
            if (bundle.containsKey("sale_max")) {
                api.setSaleMax(bundle.getString("sale_max"));
            }
            if (bundle.containsKey("sale_min")) {
                api.setSaleMin(bundle.getString("sale_min"));
            }
            if (bundle.containsKey("coupon_max")) {
                api.setCouponMax(bundle.getString("coupon_max"));
            }
            if (bundle.containsKey("coupon_min")) {
                api.setCouponMin(bundle.getString("coupon_min"));
            }
        }

        // 缓存键
        cacheKey = "store_" + "e" + api.buildQuery();
    }

    @Override
    public void onSuccess(String service, List<GoodsBean> result, Object paras) {
        // Only page 1 is written to the disk cache.
        if (pageNo == 1) {
            adapter.setNewData(result);
            DiskCache.getInstance().put(cacheKey, result);
        } else {
            adapter.addData(result);
        }
        // Example: with pageSize 10, 7 results end load-more and keep pageNo; 10 results set
        // pageNo from paras, which must be an Integer, and allow another load.
        if (result.size() < pageSize) {
            adapter.loadMoreEnd();
        } else {
            pageNo = (int) paras;
            adapter.loadMoreComplete();
        }
        decrementLoading();
    }

    @Override
    public void onFailure(String service, int code, String msg) {
        // pageNo is unchanged, so the next attempt asks for the same page.
        adapter.loadMoreFail();
        decrementLoading();
    }

    @Override
    protected void decrementLoading() {
        super.decrementLoading();
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);
        // This layoutManager is an inherited field with dismiss and showLoading, not the grid's
        // GridLayoutManager.
        layoutManager.dismiss();
        // An empty list after any load, such as a failed first load with no cached goods, shows
        // the network error view.
        if (adapter.getData().isEmpty()) {
            showErrorForNetwork();
        } else {
            showContent();
            // goodsRootView becomes visible only once there is content.
            goodsRootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvTop) {
            scrollToTop();
        }
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        layoutManager.showLoading();
        loadData();
    }

    @Override
    public void onDestroy() {
        // Cancels the presenter's and the list API's pending requests before the base teardown.
        if (presenter != null) {
            presenter.cancelRequests();
            presenter = null;
        }
        GoodsListApi.cancelRequests();
        super.onDestroy();
    }

    public void scrollToTop() {
        // The jump is not a scroll by dy, so the offset is reset here to match the top.
        scrollOffset = 0;
        recyclerView.scrollToPosition(0);
    }

}
