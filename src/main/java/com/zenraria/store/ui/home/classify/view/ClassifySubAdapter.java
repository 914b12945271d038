/*
 * Adapter for the second-level groups on a category page. Each row shows the group name above a
 * nested three-column grid of third-level items with rounded images. Tapping a grid item first
 * posts a record of the chosen names and image, then opens the classify detail route with the
 * item's name and the parent category id. categoryId and categoryName come from
 * ClassifyPageFragment; if they are never set, they stay -1 and "".
 */
package com.zenraria.store.ui.home.classify.view;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.zenraria.common.base.base.ItemAdapter;
import com.zenraria.common.imagecache.ImageLoader;
import com.zenraria.common.imagecache.ImageOptions;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.IntentLauncher;
import com.zenraria.store.R;
import com.zenraria.store.bean.ClassifyBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ClassifySubAdapter extends ItemAdapter<ClassifyBean.SecondClassifyBean> {
    private int categoryId;
    private String categoryName;

    public ClassifySubAdapter(@Nullable List<ClassifyBean.SecondClassifyBean> data) {
        super(R.layout.item_classify_vp, data);
        categoryId = -1;
        categoryName = "";
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ClassifyBean.SecondClassifyBean item) {
        helper.setText(R.id.item_classify_tv, item.getName());
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.item_classify_rv);
        // Every bind creates a fresh grid adapter and listener for the recycled row, so the click
        // handler captures this row's item.
        final ClassifyGridAdapter adapter = new ClassifyGridAdapter(item.getData());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's adapter parameter shadows the outer one and is typed as the base
                // class, so it is cast back to reach the third-level beans.
                ClassifyBean.SecondClassifyBean.ThirdClassifyBean thirdBean = ((ClassifyGridAdapter) adapter).getData().get(position);
                Map map = new HashMap();
                map.put("title", thirdBean.getName());
                map.put("keyword", thirdBean.getName());
                // The cid is the top-level category id, not the tapped item's. Tapping item "X"
                // under cid 12 sends title "X", keyword "X" and cid "12".
                map.put("cid", categoryId + "");
                // The record request is posted before navigation and runs asynchronously, so
                // navigation does not wait for it.
                recordClassify(categoryId, categoryName, item.getName(), thirdBean.getName(), thirdBean.getImage());
                // Casts mContext to Activity, so this adapter must be created with an Activity
                // context.
                IntentLauncher.start((Activity) mContext, "red://store/classifyDetail", map);
            }
        });
    }

    /**
     * Sends the three level names plus image and cid as string form parameters; name1 is the
     * top-level category name.
     */
    private void recordClassify(int cid, String name1, String name2, String name3, String image) {
        HttpRequest.url("https://www.shop.example/v4.0/store/recordClassify")
                .params("cid", cid + "")
                .params("name1", name1)
                .params("name2", name2)
                .params("name3", name3)
                .params("image", image)
                .post(new HttpCallBack() {
                    @Override
                    public void onFailure(int errorCode) {

                    }

                    @Override
                    public void onResponse(HttpResult response) {

                    }
                });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        super.onAttachedToRecyclerView(recyclerView);
    }

    private static class ClassifyGridAdapter extends ItemAdapter<ClassifyBean.SecondClassifyBean.ThirdClassifyBean> {
        public ClassifyGridAdapter(@Nullable List<ClassifyBean.SecondClassifyBean.ThirdClassifyBean> data) {
            super(R.layout.item_gv_large, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassifyBean.SecondClassifyBean.ThirdClassifyBean item) {
            helper.setText(R.id.item_gv_tv, item.getName());
            ImageView imageView = (ImageView) helper.getView(R.id.item_gv_img);
            // The delault drawable is shown while the item image loads.
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .url(item.getImage())
                    .loadPic(R.drawable.delault)
                    .imageView(imageView)
                    .radus(25)
                    .build();
            ImageLoader.getInstance().loadImage(imageOptions);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            // Lays the third-level items out three per row.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            super.onAttachedToRecyclerView(recyclerView);
        }
    }
}
