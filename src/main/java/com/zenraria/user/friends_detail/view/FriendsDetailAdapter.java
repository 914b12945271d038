/*
 * Binds friend records into a list. Each row shows the friend name, total coins and time, plus a
 * fixed total label. convert hands each item to bindDetail, which delegates to the row holder, so
 * a subclass can override bindDetail to change binding. On attach, the adapter also sets up its
 * RecyclerView's layout and dividers.
 */
package com.zenraria.user.friends_detail.view;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenraria.common.view.DividerDecoration;
import com.zenraria.user.R;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import unnamed.FriendRecordBean;
import unnamed.ResourceUtils;

public class FriendsDetailAdapter extends BaseQuickAdapter<FriendRecordBean, FriendsDetailAdapter.DetailViewHolder> {
    @Override
    protected void convert(DetailViewHolder helper, FriendRecordBean item) {
        bindDetail(helper, item);
    }

    public FriendsDetailAdapter(@Nullable List<FriendRecordBean> data) {
        super(R.layout.item_glod_detail, data);
    }

    protected void bindDetail(DetailViewHolder holder, FriendRecordBean bean) {
        holder.bind(bean);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Runs on every attach, setting a vertical linear layout and adding a divider of height 1
        // inset 20 from the left, in the line_gray colour.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(DividerDecoration.builder().height(1).leftMargin(20).color(ResourceUtils.getColor(R.color.line_gray)).build());
    }

    public class DetailViewHolder extends BaseViewHolder {
        private TextView descText;
        private TextView amountText;
        private TextView timeText;
        private TextView totalText;

        public DetailViewHolder(View view) {
            super(view);
            descText = (TextView) view.findViewById(R.id.item_income_tv_desc);
            amountText = (TextView) view.findViewById(R.id.item_income_tv_amount);
            timeText = (TextView) view.findViewById(R.id.item_income_tv_time);
            totalText = (TextView) view.findViewById(R.id.item_income_tv_total);
            // The label is the same for every row, so it is set once per holder instead of in
            // bind.
            totalText.setText(ResourceUtils.getStr(R.string.leijijinbi));
        }

        public void bind(FriendRecordBean bean) {
            descText.setText(bean.getName());
            // Concatenation turns the coin count into text. Passing the int alone would make
            // setText look it up as a resource id.
            amountText.setText("" + bean.getTotal_coins());
            timeText.setText(bean.getTime());
        }
    }
}
