package com.zenraria.common.base.base;

import android.support.annotation.Nullable;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Adds no behaviour. Both constructors pass their arguments straight to BaseQuickAdapter.
 */
public abstract class ItemAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public ItemAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public ItemAdapter(@Nullable List<T> data) {
        super(data);
    }
}
