/*
 * Draws a coloured line under each row of a RecyclerView: getItemOffsets reserves the line's
 * height below each item, and onDraw paints a rectangle into that gap. The builder methods set
 * fields on the same instance, and build returns it unchanged.
 */
package com.zenraria.common.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenraria.common.utils.DensityUtils;

/**
 * A line under each row of a vertical list: {@code builder().height(dp).leftMargin(dp).color(c).build()}.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private int height;
    private int leftMargin;

    public static DividerDecoration builder() {
        return new DividerDecoration();
    }

    public DividerDecoration height(int dp) {
        height = DensityUtils.dp2px(dp);
        return this;
    }

    public DividerDecoration leftMargin(int dp) {
        leftMargin = DensityUtils.dp2px(dp);
        return this;
    }

    public DividerDecoration color(int color) {
        paint.setColor(color);
        return this;
    }

    public RecyclerView.ItemDecoration build() {
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Height stays 0 until height() is called, leaving no gap and no visible line.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(parent.getPaddingLeft() + leftMargin, child.getBottom(),
                    parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
        }
    }
}
