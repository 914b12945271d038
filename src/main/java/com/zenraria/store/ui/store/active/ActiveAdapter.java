/*
 * Binds each ThemeBean to an item_actice row that shows the theme's name and image. convert hands
 * each item to bindTheme, which calls the holder's bind, so a subclass can change binding by
 * overriding bindTheme. The adapter sets its own vertical LinearLayoutManager when attached, so
 * the hosting RecyclerView does not need one.
 */
package com.zenraria.store.ui.store.active;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenraria.common.imagecache.ImageLoader;
import com.zenraria.store.R;
import com.zenraria.store.bean.ThemeBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ActiveAdapter extends BaseQuickAdapter<ThemeBean, ActiveAdapter.ActiveViewHolder> {

    @Override
    protected void convert(ActiveViewHolder helper, ThemeBean item) {
        bindTheme(helper, item);
    }

    public ActiveAdapter(@Nullable List<ThemeBean> data) {
        // Passing null data gives an empty adapter. ActiveActivity does this and fills the list
        // later.
        super(R.layout.item_actice, data);
    }

    protected void bindTheme(ActiveViewHolder holder, ThemeBean themeBean) {
        holder.bind(themeBean);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Runs on every attach and replaces any layout manager the RecyclerView already had with a
        // vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    public class ActiveViewHolder extends BaseViewHolder {
        private TextView titleView;
        private ImageView imageView;

        public ActiveViewHolder(View view) {
            super(view);
            // Views are looked up once per holder, so bind only sets values on recycled rows.
            titleView = view.findViewById(R.id.item_active_tv);
            imageView = view.findViewById(R.id.item_active_iv);
        }

        public void bind(ThemeBean themeBean) {
            titleView.setText(themeBean.name);
            // themeBean.image is passed to ImageLoader as is, and the title comes from
            // themeBean.name.
            ImageLoader.getInstance().loadImage(imageView, themeBean.image);
        }
    }
}
