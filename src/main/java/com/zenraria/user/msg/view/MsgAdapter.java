/*
 * RecyclerView adapter for MsgItem rows. BaseQuickAdapter inflates item_msg and creates
 * MsgViewHolder, whose constructor looks up the three text views once. convert then hands each
 * item to bindData. The adapter also installs a LinearLayoutManager on any RecyclerView it is
 * attached to, so the hosting screen only sets the adapter.
 */
package com.zenraria.user.msg.view;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenraria.user.R;
import com.zenraria.user.msg.presenter.MsgItem;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * msg adapter
 */

public class MsgAdapter extends BaseQuickAdapter<MsgItem, MsgAdapter.MsgViewHolder> {
    public MsgAdapter(@Nullable List<MsgItem> data) {
        super(R.layout.item_msg, data);
    }

    @Override
    protected void convert(MsgViewHolder holder, MsgItem item) {
        holder.bindData(item);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A new LinearLayoutManager is set each time the adapter is attached, replacing any
        // manager the RecyclerView already had.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    public class MsgViewHolder extends BaseViewHolder {
        private TextView timeView;
        private TextView nameView;
        private TextView contentView;

        /**
         * Views are looked up once per holder, so rebinding a recycled row only sets text.
         */
        public MsgViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.item_msg_tv_time);
            nameView = (TextView) itemView.findViewById(R.id.item_msg_tv_name);
            contentView = (TextView) itemView.findViewById(R.id.item_msg_tv_content);
        }

        /**
         * Only time, name and content are bound; a null field is passed to setText as is.
         */
        public void bindData(MsgItem item) {
            timeView.setText(item.getTime());
            nameView.setText(item.getName());
            contentView.setText(item.getContent());
        }
    }

}
