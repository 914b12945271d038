/*
 * Shows a paged, sortable grid of goods for a keyword and an optional category id. Every request
 * goes through presenter.search with keyword, categoryId, page, pageSize and sortType. Results
 * come back through onGoodsLoaded or onError, which update the list and the refresh and load-more
 * indicators. page is state shared by these paths: refresh and order changes reset it to 1,
 * load-more increments it, and a failed later page decrements it. Column count changes arrive as
 * EventBus messages. onDestroy unregisters from the bus and detaches the presenter.
 */
package com.zenraria.store.ui.store.classify_detail.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenraria.common.base.base.BaseFragment;
import com.zenraria.common.utils.DensityUtils;
import com.zenraria.store.R;
import com.zenraria.store.bean.GoodsBean;
import com.zenraria.store.ui.store.classify_detail.presenter.ClassifyDetailPresenter;
import com.zenraria.store.utils.StoreHelper;
import com.zenraria.store.view.FliterView;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.GoodsAdapter;
import unnamed.SearchContract;

public class GoodsGridFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
        , View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, SearchContract.SearchView {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private TextView topButton;
    private FliterView filterView;
    private GoodsAdapter goodsAdapter;
    private SearchContract.SearchPresenter presenter;
    /**
     * Sort codes offered by the filter view. Their meaning lies with FliterView and the server,
     * not with this class.
     */
    private Integer[] sortOrders = new Integer[]{10, 0, 5, 4, 3, 1, 2};

    /**
     * Replaced by the "sort" argument if one is given, and later by the filter selection.
     */
    private int sortType = 0;
    /**
     * Stays 0 when there is no "cid" argument.
     */
    private int categoryId;
    /**
     * Running sum of vertical scroll deltas, used only to toggle the back-to-top button.
     */
    private int scrollOffset = 0;


    /**
     * One-based index of the page most recently requested. The callbacks use it to tell a first
     * page from a later one.
     */
    private int page = 1;//默认为1
    private int pageSize = 10;
    private String keyword;


    @Override
    protected int getLayoutId() {
        return R.layout.frag_good_gv_order;
    }

    @Override
    protected void preInit() {
        EventBusHelper.register(this);
        this.presenter = new ClassifyDetailPresenter(this);

        Bundle bundle = getArguments();

        // Requires non-null arguments. A cid that is not a number throws NumberFormatException
        // from parseInt.
        if (bundle.containsKey("cid")) {
            categoryId = Integer.parseInt(getArguments().getString("cid"));
        }

        if (bundle.containsKey("sort")) {
            sortType = Integer.parseInt(getArguments().getString("sort"));
        }


        // Null when no keyword was passed, and forwarded to search as is.
        keyword = getArguments().getString("keyword");
    }

    @Override
    protected void initView() {
        showContent();
        recyclerView = findView(R.id.recyclerView);
        refreshLayout = findView(R.id.swipeRefreshLayout);
        filterView = findView(R.id.fliterView);
        topButton = findView(R.id.tvTop);

        goodsAdapter = new GoodsAdapter(null);
        // Must match the span count of the GridLayoutManager below. onSpanChange changes both
        // together.
        goodsAdapter.setSpanMode(2);//双列

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(goodsAdapter);

        //初始化显示优惠券排序
        filterView.setLaraeCouponEnable(true);
        // Works because sortOrders is Integer[]: it gives a list of seven codes, where an int[]
        // would give a one-element list.
        filterView.setOrders(Arrays.asList(sortOrders));
    }

    @Override
    protected void initListener() {
        //上拉加载
        goodsAdapter.setOnLoadMoreListener(this, recyclerView);
        //item点击
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean bean = (GoodsBean) goodsAdapter.getItem(position);
                StoreHelper.openGoodDetail(getActivity(), bean, null, bean.getItemid());
            }
        });

        //RecyclerView的滚动
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dy;
                // If scrollThreshold were 100, the button would appear after scrolling more than
                // 200 px down and hide again once back under that.
                if (scrollOffset > DensityUtils.scrollThreshold * 2) {
                    topButton.setVisibility(View.VISIBLE);
                } else {
                    topButton.setVisibility(View.GONE);
                }
            }
        });

        //排序fliterView
        filterView.setOnOrderChangedListener(new FliterView.OrderChangeListener() {
            @Override
            public void onOrderChanged(int order) {
                sortType = order;
                page = 1;
                presenter.search(keyword, categoryId, page, pageSize, sortType);
                // A new order restarts at page 1 and stops load-more while that first page is
                // requested.
                goodsAdapter.setEnableLoadMore(false);
            }
        });

        refreshLayout.setOnRefreshListener(this);
        // Shows the spinner for the first load started in initData. onGoodsLoaded or onError
        // clears it.
        refreshLayout.setRefreshing(true);
        //顶部item
        topButton.setOnClickListener(this);
    }

    //首次请求数据
    @Override
    protected void initData() {
        presenter.search(keyword, categoryId, page, pageSize, sortType);
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        page = 1;
        // Page is reset before the request, so onGoodsLoaded replaces the list instead of
        // appending to it.
        presenter.search(keyword, categoryId, page, pageSize, sortType);
        goodsAdapter.setEnableLoadMore(false);
    }

    @Override
    public void onLoadMoreRequested() {
        //加载更多
        page++;
        presenter.search(keyword, categoryId, page, pageSize, sortType);
        // Pull-to-refresh is disabled during load-more, so a refresh cannot reset page
        // mid-request; onGoodsLoaded and onError turn it back on.
        refreshLayout.setEnabled(false);//禁止加载更多数据时进行下拉刷新
    }

    @Subscribe
    public void onSpanChange(EventMessage msg) {
        // Other event types are ignored. For SPAN_CHANGE, data must be an Integer or the cast
        // throws.
        if (!"SPAN_CHANGE".equals(msg.type)) return;
        int spanCount = (int) msg.data;
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        recyclerView.setLayoutManager(layoutManager);
        goodsAdapter.setSpanMode(spanCount);
        // Setting the adapter again rebinds every row under the new span mode and layout manager.
        recyclerView.setAdapter(goodsAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvTop) {
            //快速返回顶部
            scrollOffset = 0;
            // The offset is zeroed along with the jump, so the running sum again matches the top
            // of the list.
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onError(String msg) {
        // A failed first page shows the network error state. A failed later page keeps the list
        // and is asked for again by the next load-more. Both indicators stop.
        if (page > 1) {
            page--;
        } else {
            showErrorForNetwork();
        }
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);
        goodsAdapter.loadMoreFail();
    }

    @Override
    public void onGoodsLoaded(List<GoodsBean> goods) {
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);
        if (page == 1) {
            // Page 1 replaces the list and later pages append. With pageSize 10, a page 3 that
            // returns 4 goods is appended and then ends load-more.
            goodsAdapter.setNewData(goods);
        } else {
            goodsAdapter.addData(goods);
        }

        // A short page marks the end. A final page of exactly pageSize items leads to one more
        // request that comes back short.
        if (goods.size() < pageSize) {
            goodsAdapter.loadMoreEnd();
        } else {
            goodsAdapter.loadMoreComplete();
        }
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        refreshLayout.setRefreshing(true);
        // Retries the current page. After a failed first page, page is still 1.
        presenter.search(keyword, categoryId, page, pageSize, sortType);
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        // The null check keeps a second onDestroy from detaching a presenter that was already
        // released.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
        super.onDestroy();
    }
}
