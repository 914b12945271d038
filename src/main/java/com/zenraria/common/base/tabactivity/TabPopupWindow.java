/*
 * Drop-down panel that lists tab names in a four-column vertical staggered grid and highlights one
 * of them. The host passes the tab list once with setNewData, marks the current page with
 * setPosition before each showing, and receives the chosen index through ItemClickListener. A
 * click on an item marks it and forwards the position, while a click on the blank space below the
 * grid just dismisses the popup.
 */
package com.zenraria.common.base.tabactivity;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zenraria.common.R;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class TabPopupWindow extends PopupWindow implements View.OnClickListener {
    private Context context;
    private TabTextAdapter adapter;
    private TabPopupWindow.ItemClickListener listener;

    public TabPopupWindow(Context context) {
        super(context);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置弹窗宽度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//设置弹窗高度
        setBackgroundDrawable(null);

        this.context = context;
        new PopupWindow();
        init();
    }

    private void init() {
        initView();
    }

    private void initView() {
        // Inflated without a parent, so the layout root's own size parameters are not applied; the
        // window's width and height set the size.
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_tab_home, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.popup_recycleview);
        //瀑布流式的布局
        final StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // Starts with no data; setNewData supplies the items later.
        adapter = new TabTextAdapter(null);
        recyclerView.setAdapter(adapter);

        setContentView(contentView);

        //设置PopupWindow可点击
        setOutsideTouchable(true);
        // Outside touches are delivered to the popup, and the popup does not take focus from the
        // window beneath.
        setFocusable(false);

        //底部空白区域
        contentView.findViewById(R.id.popup_view_space).setOnClickListener(this);

        // item点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked cell is marked before the callback. The host marks the current page
                // again each time it opens the popup.
                TabPopupWindow.this.adapter.setPosition(position);
                TabPopupWindow.this.adapter.notifyDataSetChanged();
                // The listener is optional; without one the click only moves the highlight.
                if(null != listener) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    //把导航条目填充到popupWin中
    public void setNewData(@Nullable List<TabItem> data) {
        adapter.setNewData(data);
    }

    //标记当前显示的条目
    public void setPosition(int position) {
        // The adapter does not refresh itself in setPosition, so the whole list is redrawn here.
        adapter.setPosition(position);
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    //ItemClick回调
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Only the blank space view registers this listener, so any click here closes the popup.
     */
    @Override
    public void onClick(View view) {
        dismiss();
    }
}
