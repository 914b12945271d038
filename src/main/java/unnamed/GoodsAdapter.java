/*
 * Binds goods into either a two-column grid or a one-column list, depending on spanMode. The mode
 * is read three times: when a view holder is created to pick the row layout, while binding to size
 * images and choose sales text, and in the item decoration to set spacing. Items may be GoodsBean
 * or GoodDetailBean, and each has its own binder. Both binders show a coupon price, a
 * struck-through original price, and a title led by a shop-type logo. spanMode must be set before
 * rows are created, because existing rows keep their layout.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zenraria.common.base.base.ItemAdapter;
import com.zenraria.common.utils.DecimalUtils;
import com.zenraria.common.utils.DensityUtils;
import com.zenraria.common.view.DrawableSpan;
import com.zenraria.store.R;
import com.zenraria.store.bean.GoodDetailBean;
import com.zenraria.store.bean.GoodsBean;
import com.zenraria.store.utils.StoreHelper;

import java.util.List;

public class GoodsAdapter extends ItemAdapter {

    /**
     * A value of 0 is the default and matches neither branch in onCreateViewHolder, so the base
     * class's layoutResId is left unchanged.
     */
    private int spanMode = 0;// 2两排  1一排
    private boolean showShop;
    private boolean useSecondSales;

    public GoodsAdapter(List data) {
        super(data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is chosen per new view holder. For example, mode 2 inflates item_goods_gv and
        // mode 1 inflates item_goods_lv.
        if (spanMode == 2) {
            layoutResId = R.layout.item_goods_gv;
        } else if (spanMode == 1) {
            layoutResId = R.layout.item_goods_lv;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The two type checks are independent; an item of any other type is left unbound.
        if (item instanceof GoodsBean) {
            bindGoods(helper, (GoodsBean) item);
        }
        if (item instanceof GoodDetailBean) {
            bindGoodDetail(helper, (GoodDetailBean) item);
        }
    }

    private void bindGoods(BaseViewHolder helper, GoodsBean item) {

        // 券后价
        helper.setText(R.id.item_good_gv_tv_final_prince, StoreHelper.buildSizedText("￥" + DecimalUtils.cutDecimalOrInt(item.getItemendprice()), 12, 16));
        // 优惠券
        helper.setText(R.id.item_good_gv_tv_coupon, item.getCouponmoney() + ResourceUtils.getStr(R.string.yuanquan));

        ImageView goodsV = helper.getView(R.id.item_good_gv_img);
        FrameLayout frameLayout = helper.getView(R.id.item_good_gv_fl);
        // 销量
        if (spanMode == 2) {
            helper.setText(R.id.item_good_gv_tv_sales, "" + item.getItemsale());
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
            // Makes the image frame square at half the screen minus the 6dp gap. With a 1080px
            // screen at density 3 this gives (1080 − 18) / 2 = 531px. The 6dp matches the
            // decoration's 3dp right offset plus 3dp left offset.
            layoutParams.width = layoutParams.height = (DensityUtils.screenWidth - DensityUtils.dp2px(6)) / 2;
        } else {
            TextView saleDesc = helper.getView(R.id.item_good_gv_tv_sales_desc);
            // The second sales figure applies only in the one-column layout.
            if (!useSecondSales) {
                helper.setText(R.id.item_good_gv_tv_sales, "" + item.getItemsale());
                saleDesc.setText(ResourceUtils.getStr(R.string.yishou));
            } else {
                helper.setText(R.id.item_good_gv_tv_sales, "" + item.getItemsale2());
                saleDesc.setText(ResourceUtils.getStr(R.string.jinliangxiaoshi));
            }
        }
        helper.setVisible(R.id.item_good_gv_tv_shop, showShop);
        helper.setText(R.id.item_good_gv_tv_shop, item.getShopname());
        StoreHelper.loadImageWithSuffix(goodsV, item.getItempic(), "_360x360.jpg");

        // 原价
        TextView originalPrice = helper.getView(R.id.item_good_gv_tv_original_prince);
        originalPrice.setText("￥" + DecimalUtils.cutDecimalOrInt(item.getItemprice()));
        // ORs in the strike-through flag so the existing paint flags are kept.
        originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // 标题
        SpannableStringBuilder title = new SpannableStringBuilder("  " + item.getItemshorttitle());
        Drawable logo;
        // Shop type "B" selects the first logo drawable; any other value, including null, selects
        // the second.
        if ("B".equals(item.getShoptype())) {
            logo = ResourceUtils.getDrawable(R.drawable.icon_tmall);
        } else {
            logo = ResourceUtils.getDrawable(R.drawable.icon_taobao);
        }
        // A drawable needs bounds to draw inside a span; here they are set to its intrinsic size.
        logo.setBounds(0, 0, logo.getIntrinsicWidth(), logo.getIntrinsicHeight());
        DrawableSpan imageSpan = new DrawableSpan(logo);
        title.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.item_good_gv_tv_name, title);

        // 最高可赚
        double tkmoney = item.getTkrates() * item.getItemendprice() * 20.0;
        helper.setText(R.id.item_good_gv_tv_tkmoney, ResourceUtils.getStr(R.string.zhuanjingbi,tkmoney));
    }

    private void bindGoodDetail(BaseViewHolder helper, GoodDetailBean item) {


        // 券后价
        helper.setText(R.id.item_good_gv_tv_final_prince, StoreHelper.buildSizedText("￥" + DecimalUtils.cutDecimalOrInt(item.getItemendprice()), 12, 16));
        // 优惠券
        helper.setText(R.id.item_good_gv_tv_coupon, item.getCouponmoney() + ResourceUtils.getStr(R.string.yuanquan));

        ImageView goodsV = helper.getView(R.id.item_good_gv_img);
        // 销量
        if (spanMode == 2) {
            helper.setText(R.id.item_good_gv_tv_sales, "" + item.getItemsale());
            // In detail binding the square size is applied to the image view itself, not to a
            // frame.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) goodsV.getLayoutParams();
            layoutParams.width = layoutParams.height = (DensityUtils.screenWidth - DensityUtils.dp2px(6)) / 2;
        } else {
            helper.setText(R.id.item_good_gv_tv_sales, "" + item.getItemsale());
            TextView saleDesc = helper.getView(R.id.item_good_gv_tv_sales_desc);
            saleDesc.setText(ResourceUtils.getStr(R.string.yishou));
        }
        // Loads the first entry of getImages() with the same size suffix used for GoodsBean.
        StoreHelper.loadImageWithSuffix(goodsV, item.getImages().get(0), "_360x360.jpg");

        // 原价
        TextView originalPrice = helper.getView(R.id.item_good_gv_tv_original_prince);
        originalPrice.setText("￥" + DecimalUtils.cutDecimalOrInt(item.getItemprice()));
        originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // 标题
        SpannableStringBuilder title = new SpannableStringBuilder("  " + item.getItemtitle());
        Drawable logo;
        if ("B".equals(item.getShoptype())) {
            logo = ResourceUtils.getDrawable(R.drawable.icon_tmall);
        } else {
            logo = ResourceUtils.getDrawable(R.drawable.icon_taobao);
        }
        logo.setBounds(0, 0, logo.getIntrinsicWidth(), logo.getIntrinsicHeight());
        DrawableSpan imageSpan = new DrawableSpan(logo);
        title.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.item_good_gv_tv_name, title);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Removes the decoration at index 0 before adding a new one. Without this, each re-attach
        // (such as after a span change) would stack another set of offsets.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Subtracts the header count so the header does not shift the column parity. With
                // one header, adapter position 1 becomes position 0, which is column 0 and gets a
                // 3dp right inset.
                int position = parent.getChildAdapterPosition(view) - getHeaderLayoutCount();
                // 两列精品
                if (spanMode == 2) {
                    int column = position % 2; // 计算这个child 处于第几列
                    if (column == 0) {
                        outRect.right = DensityUtils.dp2px(3);
                        outRect.bottom = DensityUtils.dp2px(6);
                    }
                    if (column == 1) {
                        outRect.left = DensityUtils.dp2px(3);
                        outRect.bottom = DensityUtils.dp2px(6);
                    }
                }
                // 一列精品
                if (spanMode == 1) {
                    // The one-column layout only gets a 1dp bottom gap between rows.
                    outRect.bottom = DensityUtils.dp2px(1);
                }
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }

    public int getSpanMode() {
        return spanMode;
    }

    /**
     * Takes effect only for rows created and bound afterwards. FeatureFragment therefore sets the
     * adapter again after changing it.
     */
    public void setSpanMode(int spanMode) {
        this.spanMode = spanMode;
    }

    public void setShowShop(boolean showShop) {
        this.showShop = showShop;
    }

    public void setUseSecondSales(boolean useSecondSales) {
        this.useSecondSales = useSecondSales;
    }
}
