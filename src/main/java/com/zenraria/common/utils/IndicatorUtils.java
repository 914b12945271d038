package com.zenraria.common.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Shortens TabLayout's indicator by giving each tab view a margin on both sides.
 */
public class IndicatorUtils {
    public static void setIndicatorWidth(TabLayout tabLayout, int marginDp) {
        // The strip holding the tab views is the TabLayout's only child.
        if (tabLayout.getChildCount() == 0 || !(tabLayout.getChildAt(0) instanceof LinearLayout)) {
            return;
        }
        LinearLayout strip = (LinearLayout) tabLayout.getChildAt(0);
        int margin = DensityUtils.dp2px(marginDp);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
            params.leftMargin = margin;
            params.rightMargin = margin;
            tab.setLayoutParams(params);
        }
        tabLayout.invalidate();
    }
}
