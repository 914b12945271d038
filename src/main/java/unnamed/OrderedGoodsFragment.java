/*
 * Adds a sort and span filter bar to the goods list, and is registered on the event bus from
 * preInit until onDestroy. Choosing an order reloads from page one with the new sort, and a
 * span-change event rebuilds the grid.
 */
package unnamed;

import android.support.v7.widget.GridLayoutManager;

import com.zenraria.store.R;
import com.zenraria.store.view.FliterView;

import org.greenrobot.eventbus.Subscribe;

import java.util.Arrays;

/**
 * 商品排序列表
 */
public class OrderedGoodsFragment extends GoodsListFragment {

    private FliterView filterView;

    /**
     * Sort values handed to the filter view, in this order.
     */
    private Integer[] orderValues = {10, 0, 5, 4, 3, 1, 2};

    @Override
    protected int getLayoutId() {
        return R.layout.frag_good_gv_order;
    }

    @Override
    protected void preInit() {
        super.preInit();
        EventBusHelper.register(this);
    }

    @Override
    protected void initView() {
        super.initView();
        filterView = (FliterView) findView(R.id.fliterView);
        filterView.setSpanEnable(getArguments().getBoolean("isSpan", false));
        filterView.setSpan(adapter.getSpanMode());
        filterView.setLaraeCouponEnable(true);
        filterView.setOrders(Arrays.asList(orderValues));
    }

    @Override
    protected void initListener() {
        super.initListener();
        filterView.setOnOrderChangedListener(new FliterView.OrderChangeListener() {
            @Override
            public void onOrderChanged(int order) {
                // Only order 11 turns on second sales, as a sort argument of 11 does in the
                // parent's initView.
                adapter.setUseSecondSales("11".equals(order + ""));
                // 重刷数据
                pageNo = 1;
                goodsApi.setSort(order + "");
                // With pageNo at 1, onSuccess replaces the list and rewrites the disk cache; the
                // loading view stays until decrementLoading dismisses it.
                layoutManager.showLoading();
                loadData();
            }
        });
    }

    @Subscribe
    public void onSpanChange(EventMessage msg) {
        if (!"SPAN_CHANGE".equals(msg.type)) {
            return;
        }
        // The event data must be an Integer; the adapter is set again so its items are bound with
        // the new span mode.
        int span = (Integer) msg.data;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), span);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter.setSpanMode(span);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

}
