package com.zenraria.common.base.base;

import android.support.annotation.Nullable;

import java.util.List;

import unnamed.oh;
import unnamed.oi;

/**
 * Adds no behaviour. Both constructors pass their arguments straight to oh.
 */
public abstract class ItemAdapter<T, K extends oi> extends oh<T, K> {
    public ItemAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public ItemAdapter(@Nullable List<T> data) {
        super(data);
    }
}
