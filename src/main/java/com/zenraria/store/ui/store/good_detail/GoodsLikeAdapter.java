/*
 * Binds similar goods into cards with an image, title, end price, coupon amount and a
 * struck-through original price, and lays them out in one horizontal row. The detail activity
 * creates it with item_goods_like and fills it through setNewData when showGoods runs. An item
 * decoration added on attach supplies the spacing.
 */
package com.zenraria.store.ui.store.good_detail;

import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenraria.common.base.base.ItemAdapter;
import com.zenraria.common.utils.DensityUtils;
import com.zenraria.store.R;
import com.zenraria.store.bean.GoodsBean;
import com.zenraria.store.utils.StoreHelper;

import java.util.List;

import com.chad.library.adapter.base.BaseViewHolder;
import unnamed.ResourceUtils;

// 商品详情界面的推荐商品RecyclerView adapter
public class GoodsLikeAdapter extends ItemAdapter<GoodsBean> {
    public GoodsLikeAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        ImageView image = (ImageView) helper.getView(R.id.item_iv_good);
        TextView originalPriceText = (TextView) helper.getView(R.id.item_tv_original_prince);
        // The picture URL is passed to StoreHelper together with the "_190x190.jpg" suffix.
        StoreHelper.loadImageWithSuffix(image, item.getItempic(), "_190x190.jpg");

        helper.setText(R.id.item_tv_good_title, item.getItemtitle())
                .setText(R.id.item_tv_end_prince, StoreHelper.buildSizedText("￥" + item.getItemendprice(),
                        11, 13))
                .setText(R.id.item_tv_coupon, item.getCouponmoney() + ResourceUtils.getStr(R.string.yuanquan));
        originalPriceText.setText("￥" + item.getItemprice());
        // The OR adds strike-through while keeping the paint's other flags. Rebinding sets the
        // same bit again, so recycled views stay struck through.
        originalPriceText.getPaint().setFlags(originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Items run left to right in a single non-reversed row.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                // Every item gets a 10 dp gap on its right, and only position 0 gets one on its
                // left. With three items, for example, gaps sit before the first and after each,
                // so every gap is 10 dp.
                outRect.right = DensityUtils.dp2px(10);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = DensityUtils.dp2px(10);
                }
            }
        });
    }
}
