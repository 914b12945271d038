/*
 * Grid adapter that shows each TabItem's name in one text cell, coloring the cell at the marked
 * position red and all others gray.
 */
package com.zenraria.common.base.tabactivity;

import android.support.annotation.Nullable;

import com.zenraria.common.R;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import unnamed.ResourceUtils;

public class TabTextAdapter extends BaseQuickAdapter<TabItem, BaseViewHolder> {
    /**
     * Index of the marked cell; 0 highlights the first item until it is set otherwise.
     */
    private int position = 0;

    public TabTextAdapter(@Nullable List<TabItem> data) {
        super(R.layout.item_staggered_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TabItem item) {
        helper.setText(R.id.item_staggered_tv, item.getName());

        if(position == helper.getLayoutPosition()) {
            helper.setTextColor(R.id.item_staggered_tv, ResourceUtils.getColor(R.color.main_red));
        } else {
            helper.setTextColor(R.id.item_staggered_tv, ResourceUtils.getColor(R.color.font_gray));
        }
    }

    public int getPosition() {
        return position;
    }

    /**
     * Only stores the index; callers must notify the adapter to recolor the cells, as
     * TabPopupWindow does.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
