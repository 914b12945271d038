/*
 * List adapter for the left category column. It highlights the row whose layout position equals
 * selectedPosition in red on white and draws every other row gray on gray. selectedPosition starts
 * at 0, which matches the ViewPager's first page. The setter does not refresh the list, so callers
 * must notify after changing it, as ClassifyFragment does.
 */
package com.zenraria.store.ui.home.classify.view;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zenraria.common.base.base.ItemAdapter;
import com.zenraria.store.R;
import com.zenraria.store.bean.ClassifyBean;

import java.util.List;

import com.chad.library.adapter.base.BaseViewHolder;
import unnamed.ResourceUtils;

/**
 * Describe:分类Adapter
 */
public class ClassifyLargeAdapter extends ItemAdapter<ClassifyBean> {
    private int selectedPosition;

    public ClassifyLargeAdapter(@Nullable List<ClassifyBean> data) {
        super(R.layout.item_text_large, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyBean item) {
        helper.setText(R.id.item_large_tv, item.getName());
        // Compares against the holder's layout position, so the highlight follows the row's
        // position, not the bean.
        if (selectedPosition == helper.getLayoutPosition()) {
            helper.setTextColor(R.id.item_large_tv, ResourceUtils.getColor(R.color.main_red));
            helper.setBackgroundColor(R.id.item_large_tv, ResourceUtils.getColor(R.color.white));
        } else {
            helper.setTextColor(R.id.item_large_tv, ResourceUtils.getColor(R.color.font_gray));
            helper.setBackgroundColor(R.id.item_large_tv, ResourceUtils.getColor(R.color.main_gray));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Installs a vertical LinearLayoutManager before the base attach logic runs, so the host
        // RecyclerView needs none in its layout.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        super.onAttachedToRecyclerView(recyclerView);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
