/*
 * Shows a store page with a header and a paged grid of recommended goods. The header holds a
 * banner, a theme grid and a hot-goods list. Each section is first filled from DiskCache, then
 * refreshed by four requests that loadData starts together. Every success or failure callback
 * calls decrementLoading exactly once, and the last one to arrive decides between content and the
 * network error view. Pull-to-refresh and load-more switch each other off while running. A
 * grid-width change arrives over the event bus and rebuilds the goods grid.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenraria.common.base.base.BaseFragment;
import com.zenraria.store.R;
import com.zenraria.store.bean.GoodsBean;
import com.zenraria.store.bean.ThemeBean;
import com.zenraria.store.ui.store.GoodActivity;
import com.zenraria.store.ui.store.featured.presenter.FeaturedPresenter;
import com.zenraria.store.ui.store.good_detail.GoodsLikeAdapter;
import com.zenraria.store.utils.StoreHelper;
import com.zenraria.store.utils.api.GoodsListApi;
import com.zenraria.store.utils.api.ThemeBannerApi;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class FeatureFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, GoodsListApi.ListCallback,
        BaseQuickAdapter.RequestLoadMoreListener, SubjectContract.SubjectView {

    /**
     * Holds the recommended goods grid, with headerView attached as the adapter header.
     */
    private RecyclerView mainRecycler;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Inflated without a parent and given to goodsAdapter as its header in initGoodsList, so the
     * banner, theme grid and hot list all scroll with the goods.
     */
    private View headerView;
    private RecyclerView headerGoodsRv;
    private TextView moreTv;
    private TextView hotDescTv;
    private RecyclerView hotRv;

    private ThemeAdapter themeAdapter;
    private BannerView categoryAdapter;
    private GoodsLikeAdapter guessLikeAdapter;
    private GoodsAdapter goodsAdapter;
    /**
     * Column count for the goods grid, also passed to GoodsAdapter as its span mode (1 selects the
     * list layout, 2 the grid layout).
     */
    private int spanCount;
    /**
     * Picks which of the two title lists loadThemes sends.
     */
    private boolean isBack;
    /**
     * Both tags are constant strings, which lets them be switch case labels in onSuccess and
     * onFailure.
     */
    private final String tagHot = "hot";
    /**
     * Page sent by the next recommend request: reset to 1 by loadData and replaced by the value
     * returned in the success callback.
     */
    private int page = 1;
    /**
     * Also the threshold in showGoodsList: a page of fewer items ends load-more.
     */
    private int pageSize = 10;
    private final String tagRecommend = "recommend";
    /**
     * Shown above the hot list and passed as the title when the "more" link opens GoodActivity; a
     * "hot_name" argument overrides it.
     */
    private String hotName = ResourceUtils.getStr(R.string.jinrirexiao);
    /**
     * hotSort and recommendSort are sort codes sent to GoodsListApi; a recommendSort of "11" also
     * switches the adapter to its second sales figure.
     */
    private String hotSort = "9";
    private String recommendSort = "0";
    private SubjectContract.SubjectPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_feature;
    }

    @Override
    protected void preInit() {
        // Paired with unregister in onDestroy; needed for onSpanChange to receive events.
        EventBusHelper.register(this);
        presenter = new FeaturedPresenter(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("hot_name")) {
                hotName = bundle.getString("hot_name");
            }
            if (bundle.containsKey("hot_sort")) {
                hotSort = bundle.getString("hot_sort");
            }
            if (bundle.containsKey("recommend_sort")) {
                recommendSort = bundle.getString("recommend_sort");
            }
            // The default of 2 applies only when the key is missing from a present bundle.
            spanCount = bundle.getInt("span", 2);
            isBack = bundle.getBoolean("isBack", false);
        }
    }

    @Override
    protected void initView() {
        mainRecycler = findView(R.id.frag_feature_rv);
        refreshLayout = findView(R.id.swipeRefreshLayout);

        // The header's child views are looked up here, before initGoodsList attaches the header to
        // the adapter.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_feature, null);
        headerGoodsRv = headerView.findViewById(R.id.frag_feature_rv_gv);
        moreTv = headerView.findViewById(R.id.frag_feature_tv_hot);
        hotDescTv = headerView.findViewById(R.id.frag_feature_tv_hot_desc);
        hotRv = headerView.findViewById(R.id.frag_feature_rv_hot);
        hotDescTv.setText(hotName);
        // Builds each section from cache. initGoodsList runs last because it attaches the finished
        // header.
        initCategories();
        initThemeList();
        initGuessLikeList();
        initGoodsList();

        // When every cached section has data it is shown at once. Otherwise the loading indicator
        // stays until decrementLoading settles the state.
        if (!categoryAdapter.isEmpty() && !themeAdapter.getData().isEmpty()
                && !guessLikeAdapter.getData().isEmpty()
                && !goodsAdapter.getData().isEmpty()) {
            showContent();
        } else {
            layoutManager.showLoading();
        }
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(this);
        moreTv.setOnClickListener(this);

        categoryAdapter.setOnPositionClickListener(new BannerAdapter.PositionClickListener() {
            @Override
            public void onPositionClick(View v, int position) {
                BannerItem item = categoryAdapter.getItem(position);
                // Only banners whose data is a ThemeBean open anything; other items are ignored.
                if (item.data instanceof ThemeBean) {
                    StoreHelper.openTheme(getActivity(), (ThemeBean) item.data);
                }
            }
        });

        themeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ThemeBean themeBean = (ThemeBean) themeAdapter.getData().get(position);
                StoreHelper.openTheme(getActivity(), themeBean);
            }
        });
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean goodsBean = (GoodsBean) goodsAdapter.getItem(position);
                StoreHelper.openGoodDetail(getContext(), goodsBean, null, goodsBean.getItemid());
            }
        });
        // Load-more is bound to mainRecycler, and scrolling to the end calls onLoadMoreRequested.
        goodsAdapter.setOnLoadMoreListener(this, mainRecycler);
        guessLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean goodsBean = (GoodsBean) guessLikeAdapter.getItem(position);
                StoreHelper.openGoodDetail(getContext(), goodsBean, null, goodsBean.getItemid());
            }
        });
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void initCategories() {
        categoryAdapter = BannerView.create(headerView).scaleXy(0.4375);
        // Cache keys are paired with the puts in the callbacks: store_a banners, store_b themes,
        // store_c hot goods, store_d the first goods page.
        List<BannerItem> banners = DiskCache.getInstance().getList("store_a", BannerItem[].class);
        if (banners != null && banners.size() > 0) {
            categoryAdapter.setNewData(banners);
        }
    }

    private void initThemeList() {
        List<ThemeBean> themes = DiskCache.getInstance().getList("store_b", ThemeBean[].class);
        themeAdapter = new ThemeAdapter(themes);
        headerGoodsRv.setAdapter(themeAdapter);
    }

    private void initGuessLikeList() {
        List<GoodsBean> hot = DiskCache.getInstance().getList("store_c", GoodsBean[].class);
        guessLikeAdapter = new GoodsLikeAdapter(R.layout.item_goods_like, hot);
        hotRv.setAdapter(guessLikeAdapter);
        // Turned off so the hot list inside the header scrolls with mainRecycler instead of on its
        // own.
        hotRv.setNestedScrollingEnabled(false);
    }

    private void initGoodsList() {
        List<GoodsBean> goods = DiskCache.getInstance().getList("store_d", GoodsBean[].class);
        goodsAdapter = new GoodsAdapter(goods);
        goodsAdapter.setSpanMode(spanCount);
        // Only affects the one-column layout, where bindGoods shows getItemsale2 with a different
        // caption.
        if ("11".equals(recommendSort)) {
            goodsAdapter.setUseSecondSales(true);
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        mainRecycler.setLayoutManager(layoutManager);
        mainRecycler.setAdapter(goodsAdapter);
        goodsAdapter.setHeaderView(headerView);
    }

    private void loadData() {
        page = 1;
        // The count of 4 matches the four requests below. Subjects report through onSubjectsLoaded
        // or onError, themes through the inline callback, and hot and recommend goods through
        // onSuccess or onFailure by tag. Each path decrements once.
        loadingCount = 4;
        presenter.loadSubjects();
        loadThemes();
        loadHotGoods();
        loadRecommendGoods();
    }

    private void loadThemes() {
        // Sends one of two comma-separated title lists, chosen by isBack.
        String title = isBack ? "商城首页宫格,商城首页宫格扩展" : "商城首页宫格,商城首页宫格专属";
        ThemeBannerApi.newInstance().loadBanners(title, new ThemeBannerApi.ThemeCallback() {
            @Override
            public void onSuccess(List<ThemeBean> data) {
                themeAdapter.setNewData(data);
                // Replaces the store_b cache so the next start shows these themes before any
                // request returns.
                DiskCache.getInstance().put("store_b", data);
                decrementLoading();
            }

            @Override
            public void onFailure(String msg) {
                decrementLoading();
            }
        });
    }

    private void loadHotGoods() {
        // Hot goods always ask for 20 items with no page number, and return through the shared
        // callback under tagHot.
        GoodsListApi.newInstance()
                .setSort(hotSort)
                .setPageSize(20)
                .load(tagHot, this);
    }

    private void loadRecommendGoods() {
        // Sends the current page, so a load-more asks for the page stored after the last
        // successful recommend response.
        GoodsListApi.newInstance()
                .setSort(recommendSort)
                .setCurrPage(page)
                .setPageSize(pageSize)
                .load(tagRecommend, this);
    }

    @Override
    public void onSubjectsLoaded(List<BannerItem> data) {
        categoryAdapter.setNewData(data);
        DiskCache.getInstance().put("store_a", data);
        decrementLoading();
    }

    @Override
    public void onError(String msg) {
        decrementLoading();
    }

    @Override
    public void onSuccess(String tag, List<GoodsBean> data, Object extra) {
        // Routes the shared GoodsListApi callback by request tag; any other tag is ignored.
        switch (tag) {
            case tagHot:
                showGuessLike(data);
                break;
            case tagRecommend:
                showGoodsList(data);
                // Updated only after showGoodsList, so that method still sees the page that was
                // requested. On a refresh page is 1, so the list is replaced and cached rather
                // than appended.
                page = (int) extra;
                break;
        }
    }

    @Override
    public void onFailure(String tag, int code, String msg) {
        switch (tag) {
            case tagHot:
                onHotFailed(code, msg);
                break;
            case tagRecommend:
                onRecommendFailed(code, msg);
                break;
        }
    }

    public void showGuessLike(List<GoodsBean> data) {
        guessLikeAdapter.setNewData(data);
        DiskCache.getInstance().put("store_c", data);
        decrementLoading();
    }

    public void onHotFailed(int code, String msg) {
        decrementLoading();
    }

    public void showGoodsList(List<GoodsBean> data) {
        // Only the first page replaces the list and the store_d cache; later pages are appended.
        if (page == 1) {
            goodsAdapter.setNewData(data);
            DiskCache.getInstance().put("store_d", data);
        } else {
            goodsAdapter.addData(data);
        }
        // With pageSize 10, a response of 10 items keeps load-more active, while 7 items marks the
        // end.
        if (data.size() == pageSize) {
            goodsAdapter.loadMoreComplete();
        } else {
            goodsAdapter.loadMoreEnd();
        }
        decrementLoading();
    }

    public void onRecommendFailed(int code, String msg) {
        // Counts the failed request down before marking load-more as failed so it can be retried.
        decrementLoading();
        goodsAdapter.loadMoreFail();
    }

    @Override
    protected void decrementLoading() {
        // Everything below runs only when the base call leaves loadingCount at zero or below,
        // which happens after the last outstanding request.
        super.decrementLoading();
        if (loadingCount > 0) {
            return;
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // Re-enables pull-to-refresh, which onLoadMoreRequested disabled.
        if (!refreshLayout.isEnabled()) {
            refreshLayout.setEnabled(true);
        }
        layoutManager.dismiss();
        // All four sections must hold data. A single empty one, such as themes that failed with no
        // cache, shows the network error view.
        if (!categoryAdapter.isEmpty() && !themeAdapter.getData().isEmpty()
                && !guessLikeAdapter.getData().isEmpty()
                && !goodsAdapter.getData().isEmpty()) {
            showContent();
        } else {
            showErrorForNetwork();
        }
    }

    @Override
    public void onRefresh() {
        loadData();
        // Load-more is disabled during the refresh because loadData has just reset page to 1.
        goodsAdapter.setEnableLoadMore(false);
    }

    @Override
    public void onLoadMoreRequested() {
        loadRecommendGoods();
        // Pull-to-refresh stays off while a page is loading, so a refresh cannot reset page until
        // decrementLoading turns it back on.
        refreshLayout.setEnabled(false);
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        // Shows the loading state and restarts all four requests with a fresh counter.
        layoutManager.showLoading();
        loadData();
    }

    public void scrollToTop() {
        mainRecycler.scrollToPosition(0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.frag_feature_tv_hot) {
            Intent intent = new Intent(getActivity(), GoodActivity.class);
            intent.putExtra("title", hotName);
            intent.putExtra("sort", hotSort);
            startActivity(intent);
        }
    }

    @Subscribe
    public void onSpanChange(EventMessage message) {
        // Other event types are ignored.
        if (!"SPAN_CHANGE".equals(message.type)) {
            return;
        }
        // The event data must be an int column count, or the cast throws.
        int value = (int) message.data;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), value);
        mainRecycler.setLayoutManager(gridLayoutManager);
        goodsAdapter.setSpanMode(value);
        // Setting the adapter again makes RecyclerView drop its views. GoodsAdapter then inflates
        // rows with the layout for the new span mode and re-adds its spacing in
        // onAttachedToRecyclerView.
        mainRecycler.setAdapter(goodsAdapter);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // The presenter is set to null after detach, so a second onDestroy skips it.
            presenter.detach();
            presenter = null;
        }
        EventBusHelper.unregister(this);
        // Cancels pending GoodsListApi requests before the base teardown runs.
        GoodsListApi.cancelRequests();
        super.onDestroy();
    }
}
