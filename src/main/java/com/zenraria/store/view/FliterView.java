/*
 * Filter bar with four sort options, a sort dropdown popup and a list/grid toggle. Each option tap
 * or popup choice sets orderIndex, and updateOrderUi then updates the selected states and reports
 * the matching entry of the orders list to an OrderChangeListener. The span toggle posts a
 * SPAN_CHANGE event on the bus instead of changing spanMode directly. This view is itself a
 * subscriber, so onSpanChange applies the new mode and redraws the icon. setSpan changes the mode
 * locally without posting.
 */
package com.zenraria.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenraria.store.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.ResourceUtils;

public class FliterView extends FrameLayout implements View.OnClickListener {
    /**
     * Takes popup positions or the fixed values 3 to 6, and is then used as an index into orders.
     */
    private int orderIndex = 0; //当前选中对排序
    private int spanMode = 2;//1 列表模式，2 网格模式
    private SortPopupWindow sortPopup;
    private TextView tvOption1, tvOption2, tvOption3, tvOption4;
    private LinearLayout dropdownLayout;
    private ImageView spanIcon;
    /**
     * Read only when a listener is set, so setOrders must be called first; a list shorter than the
     * largest index reached makes updateOrderUi throw.
     */
    private List<Integer> orders;

    public FliterView(Context context) {
        this(context, null);
    }

    public FliterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FliterView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public FliterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The popup must exist before initListeners attaches its listener, and the views must be
     * inflated before any ids are looked up.
     */
    private void init() {
        initPopup();
        initViews();
        initListeners();
    }

    private void initPopup() {
        // Registered here so this view also receives its own SPAN_CHANGE posts; unregistered in
        // onDetachedFromWindow and registered again in onAttachedToWindow.
        EventBusHelper.register(this);
        sortPopup = new SortPopupWindow(getContext());
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_fliter, this);
        tvOption1 = (TextView) findViewById(R.id.view_fliter_tv_1);
        tvOption2 = (TextView) findViewById(R.id.view_fliter_tv_2);
        tvOption3 = (TextView) findViewById(R.id.view_fliter_tv_3);
        tvOption4 = (TextView) findViewById(R.id.view_fliter_tv_4);
        dropdownLayout = (LinearLayout) findViewById(R.id.view_fliter_ll_1);
        spanIcon = (ImageView) findViewById(R.id.view_fliter_iv_span);
        // Option 4 starts with the up arrow, matching order 5.
        tvOption4.setText(ResourceUtils.getStr(R.string.quanhou) + "↑");
    }

    private void initListeners() {
        bindClick(R.id.view_fliter_ll_1, this);
        bindClick(R.id.view_fliter_ll_2, this);
        bindClick(R.id.view_fliter_ll_3, this);
        bindClick(R.id.view_fliter_ll_4, this);
        bindClick(R.id.view_fliter_iv_span, this);

        sortPopup.setmOnCheckedChangeListener(new SortPopupWindow.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(int position) {
                // The popup position is stored as the order index as it is, so positions 0 to 2
                // select option 1.
                orderIndex = position;
                updateOrderUi();
            }
        });
    }

    /**
     * Ids missing from the layout are skipped, so no exception is thrown.
     */
    private void bindClick(int id, View.OnClickListener listener) {
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.view_fliter_ll_1) {
            // Opening the dropdown does not change the order; a choice arrives later through the
            // popup listener.
            sortPopup.showAsDropDown(dropdownLayout);

        } else if (id == R.id.view_fliter_ll_2) {
            orderIndex = 3;
            updateOrderUi();
        } else if (id == R.id.view_fliter_ll_3) {
            orderIndex = 4;
            updateOrderUi();
        } else if (id == R.id.view_fliter_ll_4) {
            // Option 4 toggles between 5 (up arrow) and 6 (down arrow); from any other order the
            // first tap gives 5, e.g. 3 to 5, then 6, then 5.
            if (orderIndex == 5) {
                orderIndex = 6;
            } else if (orderIndex == 6) {
                orderIndex = 5;
            } else {
                orderIndex = 5;
            }
            updateOrderUi();
        } else if (id == R.id.view_fliter_iv_span) {
            // spanMode is not changed here; the posted value comes back through onSpanChange. For
            // example, mode 2 posts 1, which shows the list icon.
            EventMessage message = new EventMessage();
            message.type = "SPAN_CHANGE";
            message.data = spanMode == 1 ? 2 : 1;
            EventBusHelper.post(message);
        }
    }

    private void updateOrderUi() {
        // Cases 0 to 2 leave the popup's check in place, while cases 3 to 5 clear it. Case 6
        // changes only the arrow, because after the toggle from 5 option 4 is still selected.
        switch (orderIndex) {
            case 0:
            case 1:
            case 2:
                tvOption1.setSelected(true);
                tvOption2.setSelected(false);
                tvOption3.setSelected(false);
                tvOption4.setSelected(false);
                break;
            case 3:
                sortPopup.clearChecked();
                tvOption1.setSelected(false);
                tvOption2.setSelected(true);
                tvOption3.setSelected(false);
                tvOption4.setSelected(false);
                break;
            case 4:
                sortPopup.clearChecked();
                tvOption1.setSelected(false);
                tvOption2.setSelected(false);
                tvOption3.setSelected(true);
                tvOption4.setSelected(false);
                break;
            case 5:
                sortPopup.clearChecked();
                tvOption1.setSelected(false);
                tvOption2.setSelected(false);
                tvOption3.setSelected(false);
                tvOption4.setSelected(true);
                tvOption4.setText(ResourceUtils.getStr(R.string.quanhou) + "↑");
                break;
            case 6:
                tvOption4.setText(ResourceUtils.getStr(R.string.quanhou) + "↓");
                break;
        }

        if (null != orderChangeListener) {
            // Reports the value stored at orderIndex rather than the index itself; for example,
            // index 5 sends orders.get(5).
            orderChangeListener.onOrderChanged(orders.get(orderIndex));
        }
    }

    public void setOrders(List<Integer> orders) {
        this.orders = orders;
    }

    private OrderChangeListener orderChangeListener;


    public void setOnOrderChangedListener(OrderChangeListener listener) {
        this.orderChangeListener = listener;
    }

    public void setLaraeCouponEnable(boolean enable) {
        // When hidden, the coupon option cannot be tapped, so order 4 can then only come from the
        // popup.
        LinearLayout couponLayout = (LinearLayout) findViewById(R.id.view_fliter_ll_3);
        couponLayout.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setSpanEnable(boolean enable) {
        spanIcon.setVisibility(enable ? VISIBLE : GONE);
    }

    @Subscribe
    public void onSpanChange(EventMessage message) {
        // Events of other types on the same bus are ignored.
        if (!"SPAN_CHANGE".equals(message.type)) return;
        // The message data must be an Integer holding 1 or 2.
        spanMode = (Integer) message.data;
        updateSpanIcon();
    }

    /**
     * Updates only this view; nothing is posted, so other subscribers keep their mode.
     */
    public void setSpan(int count) {
        spanMode = count;
        updateSpanIcon();
    }

    public void updateSpanIcon() {
        // Values other than 1 and 2 leave the current icon unchanged.
        if (spanMode == 1) {
            spanIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_span_list));
        }
        if (spanMode == 2) {
            spanIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.icon_span_glid));
        }
    }

    public interface OrderChangeListener {
        void onOrderChanged(int order);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before the superclass detach so no event reaches a detached view.
        EventBusHelper.unregister(this);
        super.onDetachedFromWindow();
    }

}
