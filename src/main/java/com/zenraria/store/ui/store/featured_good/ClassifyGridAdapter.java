/*
 * Binds category entries into grid cells that show a name and a rounded image, and lays out the
 * RecyclerView it is attached to as a five-column grid.
 */
package com.zenraria.store.ui.store.featured_good;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.zenraria.common.base.base.ItemAdapter;
import com.zenraria.common.imagecache.ImageLoader;
import com.zenraria.common.imagecache.ImageOptions;
import com.zenraria.store.R;
import com.zenraria.store.bean.ClassifyRecommendBean;

import java.util.List;

import com.chad.library.adapter.base.BaseViewHolder;

// 商品分类界面的gridview adapter
public class ClassifyGridAdapter extends ItemAdapter<ClassifyRecommendBean> {
    public ClassifyGridAdapter(List<ClassifyRecommendBean> data) {
        // Every cell inflates item_gv_large. FeaturedGoodFragment passes null here and supplies
        // the rows later through setNewData.
        super(R.layout.item_gv_large, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyRecommendBean item) {
        helper.setText(R.id.item_gv_tv, item.getName3());
        // The image uses the delault drawable as its load picture and passes 25 to radus, then
        // goes through the shared ImageLoader instance.
        ImageOptions options = new ImageOptions.Builder()
                .url(item.getImage())
                .loadPic(R.drawable.delault)
                .imageView((ImageView) helper.getView(R.id.item_gv_img))
                .radus(25)
                .build();
        ImageLoader.getInstance().loadImage(options);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The grid is set here, before the superclass hook runs, so the host screen does not
        // configure a layout manager itself.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        super.onAttachedToRecyclerView(recyclerView);
    }
}
