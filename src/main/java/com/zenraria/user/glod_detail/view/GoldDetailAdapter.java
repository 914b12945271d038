/*
 * Adapts coin records to rows of item_glod_detail through BaseQuickAdapter. convert hands each
 * record to its ItemViewHolder. The holder looks up its text views once and fills them from the
 * record. Attaching to a RecyclerView also installs a vertical linear layout and a 1-pixel gray
 * divider, so the activity only sets the adapter.
 */
package com.zenraria.user.glod_detail.view;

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
import unnamed.CoinRecord;
import unnamed.ResourceUtils;

public class GoldDetailAdapter extends BaseQuickAdapter<CoinRecord, GoldDetailAdapter.ItemViewHolder> {

    public GoldDetailAdapter(@Nullable List<CoinRecord> data) {
        super(R.layout.item_glod_detail,data);
    }

    @Override
    protected void convert(ItemViewHolder holder,CoinRecord item){
        // Binding lives in the holder, which keeps the view lookups.
        holder.bind(item);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Runs on each attach and sets a new layout manager and divider on the RecyclerView.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(DividerDecoration.builder().height(1)
                .leftMargin(20).color(ResourceUtils.getColor(R.color.line_gray)).build());
    }

    public class ItemViewHolder extends BaseViewHolder{
        private TextView descText;
        private TextView amountText;
        private TextView timeText;
        private TextView totalText;

        public ItemViewHolder(View view){
            super(view);
            // Views are found once per holder, and bind reuses them for each recycled row.
            descText = (TextView) view.findViewById(R.id.item_income_tv_desc);
            amountText = (TextView) view.findViewById(R.id.item_income_tv_amount);
            timeText = (TextView) view.findViewById(R.id.item_income_tv_time);
            totalText = (TextView) view.findViewById(R.id.item_income_tv_total);
        }

        public void bind(CoinRecord record){
            descText.setText(record.getName());
            // Concatenating with an empty string passes text, so a number is never taken as a
            // string resource id by setText.
            amountText.setText(""+record.getCoins());
            timeText.setText(record.getTime());
            totalText.setText(""+record.getBalance());
        }

    }
}
