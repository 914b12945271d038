/*
 * Binds withdraw records to rows that show a status text, the amount, the time and a K value. It
 * also sets up the attached RecyclerView with a vertical linear layout and a thin gray divider.
 * convert passes each row to bindItem, which calls the holder's bind, and the status text depends
 * on whether the record has an order id.
 */
package com.zenraria.user.income_detail.view;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenraria.common.utils.DecimalUtils;
import com.zenraria.common.view.DividerDecoration;
import com.zenraria.user.R;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import unnamed.ResourceUtils;
import unnamed.WithdrawRecord;

/**
 * 收入明细适配器
 */
public class IncomeDetailAdapter extends BaseQuickAdapter<WithdrawRecord, IncomeDetailAdapter.IncomeViewHolder> {

    @Override protected void convert(IncomeViewHolder helper, WithdrawRecord item) {

        bindItem(helper,item);

    }

    public IncomeDetailAdapter(@Nullable List data) { super(R.layout.item_glod_detail, data); }

    /**
     * A subclass can override this hook between convert and the holder.
     */
    protected void bindItem(IncomeViewHolder holder,WithdrawRecord withdrawRecord){
        holder.bind(withdrawRecord);
    }

    @Override public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(DividerDecoration.builder()
                .height(1)
                .leftMargin(20)
                .color(ResourceUtils.getColor(R.color.line_gray))
                .build());
    }

    /**
     * Finds its four text views once in the constructor, so bind only sets text and colors.
     */
    public class IncomeViewHolder extends BaseViewHolder {

        private TextView descView;   // 描述
        private TextView amountView; // 数量
        private TextView timeView;   // 时间
        private TextView totalView;  // 总量

        public IncomeViewHolder(View itemView) {
            super(itemView);
            descView = (TextView) itemView.findViewById(R.id.item_income_tv_desc);
            amountView = (TextView) itemView.findViewById(R.id.item_income_tv_amount);
            timeView = (TextView) itemView.findViewById(R.id.item_income_tv_time);
            totalView = (TextView) itemView.findViewById(R.id.item_income_tv_total);
        }

        public void bind(WithdrawRecord withdrawRecord){

            // An empty or null order id shows the shenghezhong text in font_gray, and otherwise
            // the chakanliushuihao text in link_blue. This matches the activity, which opens the
            // order-id dialog only when the id is present.
            if (TextUtils.isEmpty(withdrawRecord.getOrder_id())){
                descView.setText(ResourceUtils.getStr(R.string.shenghezhong));
                descView.setTextColor(ResourceUtils.getColor(R.color.font_gray));
            }else{
                descView.setText(ResourceUtils.getStr(R.string.chakanliushuihao));
                descView.setTextColor(ResourceUtils.getColor(R.color.link_blue));
            }

            // Concatenating with an empty string makes the amount text, so a numeric value is
            // never taken by setText as a string resource id.
            amountView.setText(""+withdrawRecord.getAmount());
            timeView.setText(withdrawRecord.getTime());
            // The K value goes through DecimalUtils.cutDecimal with the five-decimal pattern
            // 0.00000 and is prefixed with K:.
            totalView.setText("K:"+ // K值
                    DecimalUtils.cutDecimal(withdrawRecord.getK(),"0.00000"));
        }

    }

}
