/*
 * Binds each help item to a row that shows only its title. It also sets up the RecyclerView it is
 * attached to, with a vertical linear layout and a thin gray divider. convert hands each row to
 * bindItem, which calls the holder's bind.
 */
package com.zenraria.user.help.view;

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
import unnamed.HelpItem;
import unnamed.ResourceUtils;

/**
 * 帮助中心适配器
 */
public class HelpAdapter extends BaseQuickAdapter<HelpItem, HelpAdapter.HelpViewHolder> {

    @Override protected void convert(HelpViewHolder helper, HelpItem item) {

        bindItem(helper,item);

    }

    public HelpAdapter(@Nullable List data) { super(R.layout.item_help, data); }

    /**
     * A subclass can override this hook between convert and the holder to change binding without
     * touching convert.
     */
    protected void bindItem(HelpViewHolder holder,HelpItem helpItem){
        holder.bind(helpItem);
    }

    @Override public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // The layout and the divider are set when the adapter is attached, so the activity only
        // needs to call setAdapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(DividerDecoration.builder()
                .height(1)
                .leftMargin(20)
                .color(ResourceUtils.getColor(R.color.line_gray))
                .build());
    }

    public class HelpViewHolder extends BaseViewHolder {

        private TextView titleView;

        public HelpViewHolder(View itemView) {
            super(itemView);
            // The title view is looked up once per holder rather than on every bind.
            titleView = (TextView) itemView.findViewById(R.id.item_help_tv);

        }

        public void bind(HelpItem helpItem){

            titleView.setText(helpItem.getTitle());
        }

    }

}
