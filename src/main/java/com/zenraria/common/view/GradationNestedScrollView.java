/*
 * Adds one listener hook to NestedScrollView: each scroll change is passed on with the view and
 * its new and old offsets.
 */
package com.zenraria.common.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * A NestedScrollView that reports each scroll change to its listener (e.g. to fade a toolbar in).
 */
public class GradationNestedScrollView extends NestedScrollView {
    /**
     * Holds one listener at a time; setting another replaces it, and null stops the reports.
     */
    private ScrollViewListener listener;

    public GradationNestedScrollView(Context context) {
        super(context);
    }

    public GradationNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The base handling runs first, so the listener sees the view after it has processed the
        // change.
        super.onScrollChanged(x, y, oldx, oldy);
        if (listener != null) {
            listener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(GradationNestedScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
