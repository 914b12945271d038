/*
 * Shows each search history string as a text chip in item_flow_text. When attached to a
 * RecyclerView, it installs a FlowLayoutManager and a spacing decoration before the base setup
 * runs.
 */
package com.zenraria.store.ui.store.search_input.view;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenraria.common.base.base.ItemAdapter;
import com.zenraria.common.utils.DensityUtils;
import com.zenraria.common.view.FlowLayoutManager;
import com.zenraria.store.R;

import java.util.List;

import com.chad.library.adapter.base.BaseViewHolder;

public class SearchHistoryAdapter extends ItemAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be Strings, since any other type fails the cast.
        convertText(helper, (String) item);
    }

    public SearchHistoryAdapter(List data) {
        super(R.layout.item_flow_text, data);
    }

    /**
     * Kept separate from convert so a subclass can change how the text is bound.
     */
    protected void convertText(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_flow_tv, item);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new FlowLayoutManager());
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each side gets 5dp converted to pixels, so neighbouring chips sit 10dp apart.
                outRect.top = DensityUtils.dp2px(5);
                outRect.left = DensityUtils.dp2px(5);
                outRect.right = DensityUtils.dp2px(5);
                outRect.bottom = DensityUtils.dp2px(5);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }
}
