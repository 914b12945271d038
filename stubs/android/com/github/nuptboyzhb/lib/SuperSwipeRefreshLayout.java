// Stand-in for nuptboyzhb's SuperSwipeRefreshLayout (com.github.nuptboyzhb.lib, not served): a pull-to-refresh
// ViewGroup, here the support library's SwipeRefreshLayout with the listener and members the code calls.
package com.github.nuptboyzhb.lib;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class SuperSwipeRefreshLayout extends SwipeRefreshLayout {

    public SuperSwipeRefreshLayout(Context context) {
        super(context);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPullRefreshListener(final OnPullRefreshListener listener) {
        setOnRefreshListener(listener == null ? null : new OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }
}
