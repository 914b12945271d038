/*
 * Runs a looping, auto-advancing image banner in a layout that holds a root, a row of indicator
 * dots and a ViewPager. When the list holds two or more items, it gains a copy of the last item at
 * the front and a copy of the first at the end, and the adapter reads this same list. A page
 * selection updates the dots, records the time and asks the handler to jump from an end copy to
 * its real page. A timer sends ticks through the same handler to advance a page unless a switch
 * happened recently. create must run first; the first non-empty data builds the adapter and starts
 * the timer.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenraria.common.R;
import com.zenraria.common.utils.DensityUtils;
import com.zenraria.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Banner
 *
 */

public class BannerView implements ViewPager.OnPageChangeListener, BannerCallbacks.PageChangeCallback,
        View.OnAttachStateChangeListener {
    /**
     * Delay before the first tick and the period between ticks, in milliseconds.
     */
    private int intervalMs = 8000;
    /**
     * Built with the no-argument Handler constructor while the BannerView is being constructed, so
     * the handler uses the looper of the thread that calls create.
     */
    private BannerHandler handler = new BannerHandler(this);
    private List<BannerItem> items;
    private Context context;
    private RelativeLayout rootLayout;
    private LinearLayout indicatorLayout;
    private ViewPager viewPager;
    private BannerAdapter adapter;
    /**
     * Index into the padded list, end copies included; it is also the index of the matching
     * indicator dot.
     */
    private int currentPosition;
    private int previousPosition;
    private Timer timer;
    private BannerAdapter.PositionClickListener clickListener;
    /**
     * After any page switch, timer ticks are ignored for this many milliseconds.
     */
    private long idleMs = 5000;
    private long lastSwitchTime;
    /**
     * 7/16f is 0.4375, so the banner's height is 0.4375 times its computed width.
     */
    private double scale = 7/16f;
    /**
     * Horizontal space in dp that is taken off the screen width before the height is computed.
     */
    private int space = 0;

    /**
     * Instances come only from create, which fills in the views and the list.
     */
    private BannerView() {

    }

    public static BannerView create(Activity window) {
        // The decor view holds every view in the activity's window, so the banner ids are found
        // anywhere in that window.
        return create(window.getWindow().getDecorView());
    }

    public static BannerView create(View rootView) {

        BannerView banner = new BannerView();

        // 数据集合
        banner.items = new ArrayList<>();

        // 上下文
        banner.context = rootView.getContext();

        // UI页面的根部布局
        banner.rootLayout = (RelativeLayout) rootView.findViewById(R.id.banner_rl_root);

        // UI 页面指示器
        banner.indicatorLayout = (LinearLayout) rootView.findViewById(R.id.banner_ll_indication);

        // UI 页面可滑动显示的
        banner.viewPager = (ViewPager) rootView.findViewById(R.id.banner_vp);

        return banner;
    }

    /**
     * @param rate    view高度与宽度之比
     * @return Banner
     */
    public BannerView scaleXy(double rate) {
        this.scale = rate;
        return this;
    }

    /**
     * @param xDp    view宽度与父容器的间隔
     * @return Banner
     */
    public BannerView spaceX(int xDp) {
        this.space = xDp;
        return this;
    }

    /**
     * @param itemList 广告数据集合
     */

    public void setNewData(List<BannerItem> itemList) {
        // Clearing also removes the old end copies, so addData then sees fewer than two items and
        // removes nothing more.
        items.clear();
        addData(itemList);
    }

    public void addData(List<BannerItem> itemList) {

        // The end copies of earlier data are dropped; notifyDataSetChanged adds them again.
        if (items.size() > 1) {
            // The last index is removed before index 0 so that index 0 stays valid: [C,A,B,C,A]
            // becomes [A,B,C].
            items.remove(items.size() - 1);
            items.remove(0);
        }
        // A null list adds nothing; the existing items are simply padded and refreshed again.
        if (itemList != null) {

            items.addAll(itemList);

        }
        notifyDataSetChanged();
    }

    public BannerItem getItem(int position){
        // The position refers to the padded list, so an index from the click listener can be
        // passed straight in.
        return items.get(position);
    }

    public boolean isEmpty(){
        return items.isEmpty();
    }

    /**
     * @description 定义父容器高度
     * @param container
     */
    private void setHeight(View container) {
        ViewGroup.LayoutParams params = container.getLayoutParams();
        if(params == null){
            // If the root has no layout params yet, new ones are made here; only their width
            // survives, because the height is replaced just below.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DensityUtils.dp2px(300));
        }
        // 按屏幕宽度减去间隔后乘以比例计算高度
        int height = (int) ((DensityUtils.screenWidth - DensityUtils.dp2px(space)) * scale);
        // Example: a screen width of 1080 px, a space of 0 and a scale of 0.4375 give 472.5, which
        // truncates to 472 px.
        params.height = height;
        container.setLayoutParams(params);
    }

    /**
     * @use 数据更新更新适配器
     *
     */

    public void notifyDataSetChanged() {

        // 是否存在数据
        if (items == null || items.size() == 0) {
            // With no items, no adapter is created or refreshed and the timer is not started.
            LogUtils.w("data empty");
            return;
        }
        // 存在多个
        if (items.size() > 1) {
            items.add(items.get(0));
            // Trace for [A,B,C]: appending A gives [A,B,C,A]; then size-2 is index 2, so C is put
            // in front, giving [C,A,B,C,A]. A single item gets no copies and does not loop.
            items.add(0, items.get(items.size() - 2));
        }
        // 数据是否创建
        if (adapter != null) {
            // The adapter reads this same list, and its POSITION_NONE rebuilds every page; the
            // dots are rebuilt too, while currentPosition keeps its old value.
            adapter.notifyDataSetChanged();
            addPoint();
        } else {
            // First data only: size the root, attach the adapter and the page and window listeners,
            // and start on index 1, the first real item.
            setHeight(rootLayout);
            adapter = new BannerAdapter(context, items);
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(this);
            viewPager.addOnAttachStateChangeListener(this);

            if (items.size() > 1) {
                viewPager.setCurrentItem(1); // 滑动到第一项
            }

            // Passes on a listener that was stored before any data arrived; null if none was set.
            adapter.setOnPositionClickListener(clickListener);

            addPoint();
            start();
        }

    }

    private void addPoint() {
        // The dots are rebuilt from scratch each time, so their count always equals the list size,
        // copies included.
        indicatorLayout.removeAllViews();

        for (int index = 0; index < items.size(); index++) {
            View point = new View(context);
            // 圆点宽高
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(7), DensityUtils.dp2px(7));
            // 圆点间隔
            params.setMargins(DensityUtils.dp2px((2)), 0, DensityUtils.dp2px((2)), 0);

            point.setLayoutParams(params);

            // 选中的图标状态  未选中的图标状态
            if (index == currentPosition) {
                point.setBackgroundResource(R.drawable.shap_circle_white);
            } else {
                point.setBackgroundResource(R.drawable.shap_circle_tranwhite);
            }

            // 显示相应的图标
            indicatorLayout.addView(point, index);

            // 首页、尾页隐藏相应的图标
            if (index == 0 || index == items.size() - 1) {
                // The visible dots therefore match the real items; with a single item, index 0 is
                // both first and last, so its only dot is hidden.
                point.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 开启定时
     */

    private void start() {
        // One timer runs at a time; it ends when the pager leaves the window and starts again when
        // it comes back. Its ticks go through the handler so page changes run on the handler's
        // thread, not the timer thread.
        if (timer != null) return;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Message 1 makes the handler call onTimmer and then onPageChangeAfter.
                handler.sendEmptyMessage(1);
            }
        }, intervalMs, intervalMs);
    }

    @Override
    public void onTimmer() {
        // 用户操作后制定时间内不切换
        if (Math.abs(System.currentTimeMillis() - lastSwitchTime) < idleMs) return;
        // 数组长度不变的方式切换
        if (adapter == null || items == null || items.size() == 0) return;
        // Trace for [C,A,B,C,A]: from index 3 the next page is 4, the copy of A, and the end check
        // then jumps to 1. With one item, (0+1)%1 is 0, so the page does not change.
        viewPager.setCurrentItem((currentPosition + 1) % items.size());
    }

    @Override
    public void onPageChangeAfter() {
        // Posting on the pager runs the check 100 ms later on the pager's UI thread. The jump uses
        // no animation, and because the copy and its real page show the same image, the swap
        // cannot be seen.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 首位占位项切换到倒数第二项，末位占位项切换到第1项
                if (currentPosition == 0) {
                    // Index 0 copies the last real item, which sits at size-2; with five entries,
                    // index 0 jumps to 3.
                    viewPager.setCurrentItem(items.size() - 2, false);
                }
                if (currentPosition == items.size() - 1) {
                    // The last index copies the first real item, which sits at index 1.
                    viewPager.setCurrentItem(1, false);
                }
            }
        }, 100);
    }

    @Override
    public void onPageSelected(int position) {
        // The previous index is kept so that selectPoint can dim the old dot.
        this.previousPosition = currentPosition;
        this.currentPosition = position;
        selectPoint();
        // Both swipes and timer switches set this time. The 8000 ms interval is longer than the
        // 5000 ms idle time, so the timer's own switches never block its next tick, but a swipe 2
        // s before a tick makes that tick do nothing.
        lastSwitchTime = System.currentTimeMillis();
        // 页面切换后处理首尾循环
        handler.sendEmptyMessage(2);
    }

    /**
     * 图标点选
     */
    private void selectPoint(){
        // Dots line up with pages because addPoint makes one dot per list entry; getChildAt
        // returns null for an index out of range, hence the checks below.
        View currentV = indicatorLayout.getChildAt(currentPosition);

        View previousV = indicatorLayout.getChildAt(previousPosition);

        if(currentV != null){
            currentV.setBackgroundResource(R.drawable.shap_circle_white);
        }
        if(previousV != null){
            previousV.setBackgroundResource(R.drawable.shap_circle_tranwhite);
        }
    }

    /**
     * 实现对UI的点击事件
     * @param listener
     */
    public void setOnPositionClickListener(BannerAdapter.PositionClickListener listener) {
        // The listener is stored for an adapter created later, and is handed on at once if the
        // adapter already exists.
        this.clickListener = listener;
        if(adapter != null){
            adapter.setOnPositionClickListener(clickListener);
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // start does nothing while a timer is already running.
        start();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // A running timer thread would keep the views and their activity from being released.
        if (timer != null) {
            timer.cancel();
            // Resetting to null lets start create a new timer when the pager is attached again.
            timer = null;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
